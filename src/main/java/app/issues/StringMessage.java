/*
 * TextResource holding literal text, compared and hashed by that text.
 */
package app.issues;

import app.support.StringUtils;

/**
 * A message given as literal text.
 */
public final class StringMessage implements TextResource {

    public final String text;

    public StringMessage(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StringMessage) {
                StringMessage message = (StringMessage) other;
                // text must be non-null here and in hashCode, otherwise a NullPointerException is
                // thrown.
                if (this.text.equals(message.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.t("StringMessage(text=", this.text, ")");
    }
}
