/*
 * User plan state holding one logged-in flag, with equality and hashing based on that flag. Its
 * string form is UPLoggedIn(loggedIn=true) or UPLoggedIn(loggedIn=false).
 */
package userplan;

/**
 * User plan state that tells whether the user is logged in.
 */
public final class LoggedInState extends UserPlanState {
    public final boolean loggedIn;

    public LoggedInState(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A state of another subclass is never equal to this one, even if it holds the same
        // boolean value.
        if (!(o instanceof LoggedInState)) return false;
        LoggedInState that = (LoggedInState) o;
        return loggedIn == that.loggedIn;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(loggedIn);
    }

    @Override
    public String toString() {
        return "UPLoggedIn(loggedIn=" + loggedIn + ')';
    }
}
