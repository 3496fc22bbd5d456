/*
 * TextResource holding only an int resource id, with equality, hash and text form based solely on
 * that id.
 */
package app.issues;

// A message described by a string resource ID.
public final class ResourceMessage implements TextResource {

    public final int resId;

    public ResourceMessage(int resId) {
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceMessage)) {
            return false;
        }
        ResourceMessage message = (ResourceMessage) other;
        // Two messages are equal exactly when their resource ids match; the same id always gives
        // the same hash.
        if (this.resId != message.resId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    @Override
    public final String toString() {
        return "ResourceMessage(resId=" + this.resId + ")";
    }
}
