/*
 * Event describing maintenance state: whether it is active and whether the layout should be
 * refreshed. Equality and hashing use both flags.
 */
package app.issues;

public final class MaintenanceEvent extends AppEvent {

    public final boolean isActive;
    public final boolean refreshLayout;

    public MaintenanceEvent(boolean isActive, boolean refreshLayout) {
        this.isActive = isActive;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaintenanceEvent)) {
            return false;
        }
        MaintenanceEvent event = (MaintenanceEvent) other;
        if (this.isActive != event.isActive) {
            return false;
        }
        if (this.refreshLayout != event.refreshLayout) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // isActive is weighted by 31, so active with no refresh gives 1231*31+1237 = 39398, which
        // differs from the reverse combination.
        int result = Boolean.hashCode(this.isActive) * 31;
        return Boolean.hashCode(this.refreshLayout) + result;
    }

    @Override
    public final String toString() {
        return "MaintenanceEvent(isActive=" + this.isActive + ", refreshLayout=" + this.refreshLayout + ")";
    }
}
