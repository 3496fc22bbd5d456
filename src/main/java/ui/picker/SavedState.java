/*
 * Saved view state for a picker that holds three ints on top of the parent's state. The Parcel
 * constructor reads selectedPosition, scrollOffset and visibility after the superclass data, in
 * exactly the order writeToParcel writes them. Changing one of these orders without the other
 * corrupts restored values.
 */
package ui.picker;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import parcel.ParcelCreator;

import androidx.preference.Preference.BaseSavedState;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(14);
    public int selectedPosition;
    public int scrollOffset;
    public int visibility;

    public SavedState() {
        super(AbsSavedState.EMPTY_STATE);
    }

    public SavedState(Parcel source) {
        super(source);
        this.selectedPosition = source.readInt();
        this.scrollOffset = source.readInt();
        this.visibility = source.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.selectedPosition);
        dest.writeInt(this.scrollOffset);
        dest.writeInt(this.visibility);
    }
}
