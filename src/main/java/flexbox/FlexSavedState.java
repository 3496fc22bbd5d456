/*
 * A Parcelable pair of anchor position and anchor offset, written as two ints in that order, with
 * a readable toString.
 */
package flexbox;

import android.os.Parcel;
import android.os.Parcelable;

import chip.ChipClickListener;

import parcel.ParcelCreator;

public final class FlexSavedState implements Parcelable {

    public int anchorPosition;

    public int anchorOffset;

    public static final Creator<FlexSavedState> CREATOR = new ParcelCreator(22);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {

        // The offset and the closing brace are handed to buildWithInt to finish the string started
        // here.
        return ChipClickListener.buildWithInt(new StringBuilder().append("SavedState{")
                .append("mAnchorPosition=").append(anchorPosition).append(", ")
                .append("mAnchorOffset="), anchorOffset, '}');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.anchorPosition);
        // The offset must follow the position, to match the order the CREATOR reads.
        dest.writeInt(this.anchorOffset);
    }

}
