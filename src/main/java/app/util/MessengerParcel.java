package app.util;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

// Parcelable wrapper around a Messenger.
public final class MessengerParcel implements Parcelable {

    /**
     * Kind 1 reads back a strong binder, matching writeToParcel. Only the binder crosses the
     * parcel, and the Messenger is rebuilt around it.
     */
    public static final Creator<app.util.MessengerParcel> CREATOR = new ParcelCreator(1);

    public final Messenger messenger;

    // The constructor reconstructs the Messenger from its IBinder.
    public MessengerParcel(IBinder iBinder) {
        this.messenger = new Messenger(iBinder);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Two wrappers are equal when their Messengers share the same binder.
    @Override
    public final boolean equals(Object other) {
        if (other != null) {
            // A non-MessengerParcel argument throws ClassCastException in the cast, which yields
            // false.
            try {
                Messenger messenger = this.messenger;
                IBinder binder = messenger.getBinder();
                messenger = ((MessengerParcel) other).messenger;
                IBinder otherBinder = messenger.getBinder();
                return binder.equals(otherBinder);
            } catch (ClassCastException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash follows the binder, which keeps it consistent with equals.
        return this.messenger.getBinder().hashCode();
    }

    // Writes the Messenger's IBinder to the Parcel.
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStrongBinder(this.messenger.getBinder());
    }
}
