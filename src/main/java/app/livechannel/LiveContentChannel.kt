/*
 * Holds a live content channel's id, login flag, URLs, description, last-modified text and
 * optional auth header type so it can cross Android Parcel boundaries. writeToParcel and CREATOR
 * handle the fields in one fixed order, so adding or reordering a field means changing both.
 */
package app.livechannel

import android.os.Parcel
import android.os.Parcelable

data class LiveContentChannel (
    val id: String,
    val isLoginrequired: Boolean,
    val notAuthorizedUrl: String,
    val description: String,
    val url: String,
    val lastModified: String,
    val authHeaderType: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The Boolean is sent as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(if (isLoginrequired) 1 else 0)
        dest.writeString(notAuthorizedUrl)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeString(lastModified)
        dest.writeString(authHeaderType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveContentChannel> {
            // The non-null asserts throw if any of the first six strings reads back null, but
            // authHeaderType may stay null.
            override fun createFromParcel(source: Parcel): LiveContentChannel = LiveContentChannel(
                source.readString()!!,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()
            )
            override fun newArray(size: Int): Array<LiveContentChannel?> = arrayOfNulls(size)
        }
    }
}
