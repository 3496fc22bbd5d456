/*
 * Holds a status record made of a code, a name, an optional message and detail, a list of entries,
 * and at most one level of parent, and writes it to a Parcel field by field. The constructor fills
 * a missing detail or entry list from the parent and rejects null entries. equals compares all six
 * properties, while hashCode leaves out entries.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import checks.Checks
import creators.ParcelCreator
import parcelbase.ParcelableBase
import app.audioplayer.WidgetUtils
import strings.ChipClickListener
import java.util.Arrays

class StatusInfo
constructor(val code: Int, val name: String, val message: String?, detail: String?,
    entries: ArrayList<*>?, val parent: StatusInfo?) : ParcelableBase() {

    val detail: String?
    val entries: IntervalList

    init {
        this.detail = detail ?: parent?.detail
        // A parent that itself has a parent throws IllegalArgumentException, so chains are at most
        // two levels deep.
        require(!(parent != null && parent.parent != null))
        // Given entries are used first, then the parent's entries, then the shared EMPTY list.
        val entryList = entries ?: parent?.entries ?: OAuth2TokenApiRetrofitHelper.EMPTY
        val elements =
            entryList.toTypedArray()
        for (i in elements.indices) {
            if (elements[i] == null) {
                // The builder is presized for the digits of i plus the nine characters of "at
                // index ". For example, index 12 gives 2 + 9 = 11.
                val indexLength = i.toString().length
                Checks.failNull(ChipClickListener.appendIndexed(i, "at index ", StringBuilder(indexLength + 9)))
            }
        }
        // An empty list reuses the shared EMPTY instance instead of allocating a new one.
        this.entries = if (elements.isEmpty()) OAuth2TokenApiRetrofitHelper.EMPTY else OAuth2TokenApiRetrofitHelper(elements.size, elements)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is StatusInfo) {
            return false
        }
        return (other.code == code &&
            other.name == name &&
            other.message == message &&
            other.detail == detail &&
            other.parent == parent &&
            other.entries == entries)
    }

    override fun hashCode(): Int {
        // entries is left out of the hash. This stays consistent with equals, because equals
        // compares more properties, not fewer.
        return Arrays.hashCode(
            arrayOf<Any?>(code, name, message, detail, parent))
    }

    override fun toString(): String {
        val builder = StringBuilder(18 + name.length + (message?.length ?: 0))
        builder.append(code).append("/").append(name)
        if (message != null) {
            builder.append("[")
            // A message that begins with the name has that prefix dropped. For example, code 7,
            // name "NET" and message "NET timeout" give "7/NET[ timeout]".
            if (message.startsWith(name)) {
                builder.append(message, name.length, message.length)
            } else {
                builder.append(message)
            }
            builder.append("]")
        }
        if (detail != null) {
            // Only a hex hash of detail is printed, never the detail text itself.
            builder.append("/").append(Integer.toHexString(detail.hashCode()))
        }
        return builder.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The header position returned here must be passed to finishObjectHeader after every field
        // has been written.
        val headerPosition = WidgetUtils.beginObjectHeader(dest, 20293)
        WidgetUtils.writeShortPair(dest, 1, 4)
        dest.writeInt(code)
        // Field ids 3, 4, 6, 7 and 8 follow id 1 in this order; ids 2 and 5 are not written.
        WidgetUtils.writeString(dest, 3, name)
        WidgetUtils.writeString(dest, 4, message)
        WidgetUtils.writeString(dest, 6, detail)
        WidgetUtils.writeParcelable(dest, 7, parent, flags)
        WidgetUtils.writeParcelableList(dest, 8, entries)
        WidgetUtils.finishObjectHeader(dest, headerPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator(4)

        init {
            Process.myUid()
            Process.myPid()
        }
    }
}
