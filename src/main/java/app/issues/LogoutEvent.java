/*
 * Event telling observers a logout happened, with a flag for whether it is silent; two events are
 * equal when the flag matches.
 */
package app.issues;

public final class LogoutEvent extends AppEvent {

    public final boolean isSilent;

    public LogoutEvent(boolean isSilent) {
        this.isSilent = isSilent;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity, then type, then the single isSilent flag decide equality.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutEvent)) {
            return false;
        }
        LogoutEvent event = (LogoutEvent) other;
        if (this.isSilent != event.isSilent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSilent);
    }

    @Override
    public final String toString() {
        return "LogoutEvent(isSilent=" + this.isSilent + ")";
    }
}
