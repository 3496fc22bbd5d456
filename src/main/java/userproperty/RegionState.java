/*
 * Holds the chosen region as a user property, with equality, hash code and text all based on that
 * region alone.
 */
package userproperty;

import userplan.UserPlanState;

/**
 * User property that names the region the user chose.
 */
public final class RegionState extends UserPlanState {
    public final String region;

    public RegionState(String region) {
        this.region = region;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegionState)) return false;
        RegionState that = (RegionState) o;
        // This region must be non-null here; a null region on the other side compares unequal.
        return region.equals(that.region);
    }

    @Override
    public int hashCode() {
        return region.hashCode();
    }

    @Override
    public String toString() {
        return "UPRegion(region=" + region + ')';
    }
}
