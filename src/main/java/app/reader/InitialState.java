/*
 * Immutable WidgetState that holds only an initial text. Two instances are equal exactly when
 * their texts are equal, the hash is the text's hash, and toString gives
 * InitialState(initialText=...).
 */
package app.reader;

import app.support.StringUtils;

public final class InitialState implements WidgetState {
    /**
     * Must be non-null, because equals and hashCode call its methods directly.
     */
    public final String initialText;

    public InitialState(String initialText) {
        this.initialText = initialText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InitialState) {
                InitialState initialState = (InitialState) other;
                return this.initialText.equals(initialState.initialText);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.initialText.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("InitialState(initialText=", this.initialText, ")");
    }
}
