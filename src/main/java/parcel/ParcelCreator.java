/*
 * Rebuilds parcelled objects for three classes, chosen by the kind fixed at construction.
 * createFromParcel and newArray make the same choice, and any kind other than 14 or 21 falls
 * through to FlexSavedState.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import flexbox.FlexLayoutParams;
import flexbox.FlexSavedState;
import ui.picker.SavedState;

/**
 * Creator shared by several parcelables; kind selects the class: 14 the number picker's
 * SavedState, 21 FlexLayoutParams, 22 FlexSavedState. Each reads the fields in the order its
 * writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // The picker state reads itself through its own parcel constructor.
        if (kind == 14) {
            return new SavedState(in);
        }
        if (kind == 21) {
            // Values are read into locals in the writer's order. Width and height come last, yet
            // the constructor needs them, so every field is read before the object is built.
            float flexGrow = in.readFloat();
            float flexShrink = in.readFloat();
            int alignSelf = in.readInt();
            float flexBasisPercent = in.readFloat();
            int minWidth = in.readInt();
            int minHeight = in.readInt();
            int maxWidth = in.readInt();
            int maxHeight = in.readInt();
            // The flag travels as a byte, and any nonzero value means true.
            boolean wrapBefore = in.readByte() != 0;
            int bottomMargin = in.readInt();
            int leftMargin = in.readInt();
            int rightMargin = in.readInt();
            int topMargin = in.readInt();
            int height = in.readInt();
            int width = in.readInt();
            FlexLayoutParams params = new FlexLayoutParams(width, height);
            params.flexGrow = flexGrow;
            params.flexShrink = flexShrink;
            params.alignSelf = alignSelf;
            params.flexBasisPercent = flexBasisPercent;
            params.minWidth = minWidth;
            params.minHeight = minHeight;
            params.maxWidth = maxWidth;
            params.maxHeight = maxHeight;
            params.wrapBefore = wrapBefore;
            params.bottomMargin = bottomMargin;
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            params.topMargin = topMargin;
            return params;
        }
        // Reads two ints, anchor position then offset. An unknown kind also takes this path.
        FlexSavedState state = new FlexSavedState();
        state.anchorPosition = in.readInt();
        state.anchorOffset = in.readInt();
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        // Array types follow the same kinds, so typed arrays match what createFromParcel returns.
        if (kind == 14) {
            return new SavedState[size];
        }
        if (kind == 21) {
            return new FlexLayoutParams[size];
        }
        return new FlexSavedState[size];
    }
}
