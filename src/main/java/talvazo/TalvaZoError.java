/*
 * Error state carrying a message string. Equality, hash and text form all derive from that one
 * field, so error must not be null.
 */
package talvazo;

import app.support.StringUtils;

public final class TalvaZoError extends SubscriptionError {

    public final String error;

    public TalvaZoError(String error) {
        super();
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if(this != o) {
            // Only another TalvaZoError with an equal message compares equal.
            return o instanceof TalvaZoError ? this.error.equals(((TalvaZoError)o).error) : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal messages give equal hashes.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("OnTalvaZoError(error=", this.error, ")");
    }
}
