/*
 * Region group that can be serialized and parcelled, and whose identity is its shortcut alone.
 */
package app.model2

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RegionGroup (
    var shortcut: String,
    var name: String?,
) : Parcelable {
    @IgnoredOnParcel
    @JvmField
    var visible = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RegionGroup
        // only the shortcut is compared, the name is ignored
        if (shortcut != other.shortcut) return false
        return true
    }

    /**
     * Hashes only the shortcut to match equals, so two groups that differ only in name get the
     * same hash.
     */
    override fun hashCode(): Int {
        return shortcut.hashCode()
    }

}
