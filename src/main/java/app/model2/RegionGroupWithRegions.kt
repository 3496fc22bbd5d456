/*
 * Pairs a region group with its regions: Room embeds the group's columns and loads the regions
 * whose regionGroupShortcut matches the group's shortcut.
 */
package app.model2

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionGroupWithRegions (
    @JvmField
    @Embedded val regionGroup: RegionGroup,
    @Relation(
        parentColumn = "shortcut",
        entityColumn = "regionGroupShortcut"
    )
    @JvmField
    val regions: List<Region>,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionGroupWithRegions) return false

        // Uses RegionGroup.equals, so the group's name and visible flag play no part here.
        if (regionGroup != other.regionGroup) return false
        if (regions != other.regions) return false

        return true
    }

    /**
     * Starts from the shortcut's hash, since equals on the group looks only at the shortcut, then
     * folds in the list's hash with the factor 31.
     */
    override fun hashCode(): Int {
        var result = regionGroup.shortcut.hashCode()
        result = 31 * result + regions.hashCode()
        return result
    }

}
