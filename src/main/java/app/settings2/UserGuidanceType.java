/*
 * Lists the kinds of user guidance and lets each be passed in a Parcel, written as its constant
 * name.
 */
package app.settings2;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelCreator;

public enum UserGuidanceType implements Parcelable {

    USERGUIDANCE_MAINTENANCE,
    USERGUIDANCE_ARCHIVE_DATEPICKER,
    USERGUIDANCE_SHOW_DORLANOR,
    USERGUIDANCE_DORLANOR_HELP,
    USERGUIDANCE_SHOW_ARTICLEREADER,
    USERGUIDANCE_SHOW_ARTICLEREADER_ICONS,
    USERGUIDANCE_SHOW_PDFREADER_GESTURES,
    USERGUIDANCE_SHOW_NOTAUTHORIZED,
    USERGUIDANCE_AUTOMATIC_DELETE;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // Because the constant name is written, renaming a constant changes what is stored, while
        // reordering the constants does not.
        parcel.writeString(name());
    }

    @Override
    public final int describeContents() {

        return 0;
    }

    public static final Parcelable.Creator<UserGuidanceType> CREATOR =
            new ParcelCreator(19);
}
