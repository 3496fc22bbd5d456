/*
 * AppState variant carrying an integer reason; two instances are equal exactly when their reasons
 * match, and toString puts the reason into the text.
 */
package app.sync;

import app.text.ChipClickListener;

public final class ConstraintsNotMet extends AppState {

    public final int reason;

    public ConstraintsNotMet(int i) {
        this.reason = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ConstraintsNotMet) && this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so reason 7 hashes to 7, which keeps this in
        // line with equals.
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return ChipClickListener.appendIntAndClose(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
