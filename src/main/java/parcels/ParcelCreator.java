package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.settings2.UserGuidanceType;

/**
 * Parcelable.Creator shared by several parcelable types; kind tells which one it reads.
 * Kind 19 is {@link UserGuidanceType}, written as its constant's name.
 */
public final class ParcelCreator implements Parcelable.Creator {

    public static final int USER_GUIDANCE_TYPE = 19;

    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case USER_GUIDANCE_TYPE:
                return UserGuidanceType.valueOf(parcel.readString());
            default:
                throw new IllegalStateException("No parcelable type for kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case USER_GUIDANCE_TYPE:
                return new UserGuidanceType[size];
            default:
                throw new IllegalStateException("No parcelable type for kind " + kind);
        }
    }
}
