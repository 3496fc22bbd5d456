/*
 * A mutable holder for the values of an ongoing layout: available space, current flex line and
 * item position, offset, scroll offsets, direction and a recycle flag. It has a toString for
 * debugging.
 */
package flexbox;

import chip.ChipClickListener;

public final class LayoutState {

    public int available;

    public boolean hasMore;

    public int flexLinePosition;

    public int position;

    public int offset;

    public int scrollingOffset;

    public int lastScrollDelta;

    public int layoutDirection;

    public boolean recycle;

    @Override
    public String toString() {

        // The item direction is printed as a fixed 1 because no field stores it; hasMore and
        // recycle are not printed.
        return ChipClickListener.buildWithInt(new StringBuilder().append("LayoutState{")
                .append("mAvailable=").append(available).append(", ")
                .append("mFlexLinePosition=").append(flexLinePosition).append(", ")
                .append("mPosition=").append(position).append(", ")
                .append("mOffset=").append(offset).append(", ")
                .append("mScrollingOffset=").append(scrollingOffset).append(", ")
                .append("mLastScrollDelta=").append(lastScrollDelta).append(", ")
                .append("mItemDirection=1").append(", ")
                .append("mLayoutDirection="), layoutDirection, '}');
    }

}
