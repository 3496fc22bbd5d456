/*
 * Region entry that is both serializable and parcelable, with all properties mutable. Only the
 * five constructor properties take part in the data class equals, hashCode, copy and toString, so
 * children never affects equality.
 */
package app.model2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Region(
    var shortCut: String,
    var name: String?,
    var isDefaultRegion: Boolean,
    var isSelected: Boolean,
    var regionGroupShortcut: String?,
) : Parcelable {
    // Serialized, but not written to the parcel
    var children: MutableList<RegionGroup>? = null
}
