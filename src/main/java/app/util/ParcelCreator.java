package app.util;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        switch(kind) {

            case 0: {

                // The position where the object's data ends.
                int end = SafeParcelReader.validateObjectHeader(parcel);

                Intent intent = null;

                // Loop through the Parcel to find the fields.
                while(parcel.dataPosition() < end) {
                    int fieldNumber = parcel.readInt();

                    if ((char) fieldNumber != '\u0001') {
                        // Skip over unknown fields for forward compatibility.
                        SafeParcelReader.skipUnknownField(parcel, fieldNumber);
                    } else {
                        // Read the Intent parcelable.
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, fieldNumber, Intent.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);

                return new IntentParcel(intent);
            }

            default: {

                IBinder iBinder = parcel.readStrongBinder();
                return new MessengerParcel(iBinder);
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch(kind) {

            case 0: {
                return new IntentParcel[i];
            }

            default: {
                return new MessengerParcel[i];
            }
        }
    }
}
