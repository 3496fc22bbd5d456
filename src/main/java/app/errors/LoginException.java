/*
 * Checked exception carrying a message, the item it came from and a numeric error code. The
 * constructor rejects a null source with NullPointerException.
 */
package app.errors;

import java.util.Objects;

public final class LoginException extends Exception {
    public LoginException(String message, LoadableItem source, int errorCode) {
        super(message);
        this.message = message;
        this.source = Objects.requireNonNull(source);
        this.errorCode = errorCode;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    public final LoadableItem source;

    public final String message;

    public final int errorCode;
}
