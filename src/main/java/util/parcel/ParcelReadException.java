/*
 * Runtime failure whose message ends with the parcel's current position and data size, for example
 * "Bad tag Parcel: pos=12 size=40".
 */
package util.parcel;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, final Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
