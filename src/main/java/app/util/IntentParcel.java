package app.util;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    /**
     * Kind 0 reads field 1 back as the Intent. writeToParcel and the creator must agree on that
     * field number.
     */
    public static final Parcelable.Creator<IntentParcel> CREATOR = new ParcelCreator(0);

    public final Intent intent;

    // A constructor to create the wrapper from an Intent.
    public IntentParcel(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Begin the header for the object.
        int header = com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader(out);

        // Write the Intent parcelable as the first field.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeParcelable(out, 1, intent, flags, false);

        // Finish the header.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader(out, header);
    }
}
