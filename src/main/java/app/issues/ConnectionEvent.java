/*
 * Event with two flags, internet availability and server reachability, that equality and hashing
 * both take into account.
 */
package app.issues;

public final class ConnectionEvent extends AppEvent {

    public final boolean isWithInternet;
    public final boolean isServerReachable;

    public ConnectionEvent(boolean isWithInternet, boolean isServerReachable) {
        this.isWithInternet = isWithInternet;
        this.isServerReachable = isServerReachable;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to another ConnectionEvent whose two flags both match; the same reference is
        // always equal.
        if (this != other) {
            if (other instanceof app.issues.ConnectionEvent) {
                app.issues.ConnectionEvent event = (app.issues.ConnectionEvent) other;
                if (this.isWithInternet == event.isWithInternet && this.isServerReachable == event.isServerReachable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so both true gives 1231*31+1231
        // = 39392, and swapped flags give different hashes.
        int result = Boolean.hashCode(this.isWithInternet);
        return result * 31 + Boolean.hashCode(this.isServerReachable);
    }

    @Override
    public final String toString() {
        return "ConnectionEvent(isWithInternet=" + this.isWithInternet + ", isServerReachable=" + this.isServerReachable + ")";
    }
}
