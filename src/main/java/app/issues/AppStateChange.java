/*
 * Event carrying whether the app is in the foreground, compared by that single flag so two changes
 * with the same value are equal.
 */
package app.issues;

public final class AppStateChange extends AppEvent {

    public final boolean isForeground;

    public AppStateChange(boolean isForeground) {
        this.isForeground = isForeground;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference short-circuits to true; otherwise it is equal only to another
        // AppStateChange with the same flag.
        if (this != other) {
            if (other instanceof AppStateChange) {
                AppStateChange change = (AppStateChange) other;
                if (this.isForeground == change.isForeground) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isForeground);
    }

    @Override
    public final String toString() {
        return "AppStateChange(isForeground=" + this.isForeground + ")";
    }
}
