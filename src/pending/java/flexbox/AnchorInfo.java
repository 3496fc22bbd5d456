/*
 * Working anchor state for a FlexboxLayoutManager. The static reset clears position, flex line,
 * coordinate and flags, and derives layoutFromEnd from the manager's b1(), q and p. The static
 * assignCoordinate then picks the coordinate from the manager's B according to layoutFromEnd.
 * Calling reset first makes the coordinate follow the direction it chose.
 */
package flexbox;

import chip.ChipClickListener;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {

    public final FlexboxLayoutManager layoutManager;

    public int position;

    public int flexLinePosition;

    public int coordinate;

    public int perpendicularCoordinate;

    public boolean layoutFromEnd;

    public boolean valid;

    public boolean assignedFromSavedState;

    public AnchorInfo(FlexboxLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.perpendicularCoordinate = 0;
    }

    /**
     * Assign coordinate of anchorInfo according to its layoutFromEnd value.
     */
    public static void assignCoordinate(AnchorInfo anchorInfo) {
        FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;
        // When b1() is false and t is true, the start-side coordinate becomes n minus B.m(). The
        // end side uses B.i() in both branches.
        if (!layoutManager.b1()
            && layoutManager.t) {

            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? layoutManager.B.i()
                    : layoutManager.n - layoutManager.B.m();

        } else {

            anchorInfo.coordinate = anchorInfo.layoutFromEnd ? layoutManager.B.i()
                    : layoutManager.B.m();
        }
    }

    public static void reset(AnchorInfo anchorInfo) {

        FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;

        // Position and flex line start at -1 and the coordinate at Integer.MIN_VALUE;
        // assignCoordinate later overwrites the coordinate.
        anchorInfo.position = -1;
        anchorInfo.flexLinePosition = -1;
        anchorInfo.coordinate = Integer.MIN_VALUE;
        anchorInfo.valid = false;
        anchorInfo.assignedFromSavedState = false;

        // When q is 0, layoutFromEnd compares p with 1 if b1() is true, or with 3 otherwise. Any
        // non-zero q gives true only for q equal to 2. Example: b1() false, q 0, p 3 gives true.
        if (layoutManager.b1()) {

            if (layoutManager.q == 0) {
                anchorInfo.layoutFromEnd = layoutManager.p == 1;

            } else {
                anchorInfo.layoutFromEnd = layoutManager.q == 2;
            }

        } else {

            if (layoutManager.q == 0) {
                anchorInfo.layoutFromEnd = layoutManager.p == 3;

            } else {
                anchorInfo.layoutFromEnd = layoutManager.q == 2;
            }
        }
    }

    @Override
    public String toString() {

        return ChipClickListener.buildWithBoolean(new StringBuilder().append("AnchorInfo{")
                .append("mPosition=").append(position).append(", ")
                .append("mFlexLinePosition=").append(flexLinePosition).append(", ")
                .append("mCoordinate=").append(coordinate).append(", ")
                .append("mPerpendicularCoordinate=").append(perpendicularCoordinate).append(", ")
                .append("mLayoutFromEnd=").append(layoutFromEnd).append(", ")
                .append("mValid=").append(valid).append(", ")
                .append("mAssignedFromSavedState="), this.assignedFromSavedState, '}');

    }
}
