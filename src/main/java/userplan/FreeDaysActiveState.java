/*
 * User plan state that carries a single flag, compared and hashed by that flag alone. toString
 * prints UPFreeDaysActive(freeDaysActive=true) or UPFreeDaysActive(freeDaysActive=false).
 */
package userplan;

/**
 * User plan state that tells whether free days are active.
 */
public final class FreeDaysActiveState extends UserPlanState {
    public final boolean freeDaysActive;

    public FreeDaysActiveState(boolean freeDaysActive) {
        this.freeDaysActive = freeDaysActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another FreeDaysActiveState can be equal, even though other states extend the same
        // base class.
        if (!(o instanceof FreeDaysActiveState)) return false;
        FreeDaysActiveState that = (FreeDaysActiveState) o;
        return freeDaysActive == that.freeDaysActive;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(freeDaysActive);
    }

    @Override
    public String toString() {
        return "UPFreeDaysActive(freeDaysActive=" + freeDaysActive + ')';
    }
}
