/*
 * Error value carrying a free-text message that showErrorMessage2 shows as it is; equality,
 * hashing and toString all rest on the message alone.
 */
package app.issue;

import app.common.ActionBarHelper;
import app.support.StringUtils;

public final class OtherError extends ActionBarHelper {
    public final String message;

    public OtherError(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // equals and hashCode dereference message, so an instance built with null throws
            // NullPointerException there.
            return (obj instanceof OtherError) && this.message.equals(((OtherError) obj).message);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Other(message=", this.message, ")");
    }
}
