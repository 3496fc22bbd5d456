/*
 * Holds one row of the region filter list: the sheet builds section headers with a null shortCut
 * and isSelected false, and region rows carrying the region's shortCut and whether the filter
 * already contains it. isSelected is the only mutable field.
 */
package search

data class FilterListItem(
    @JvmField
    val name: String,
    @JvmField
    val shortCut: String?,
    @JvmField
    val isSection: Boolean,
    @JvmField
    var isSelected: Boolean,
) {
    // region Utility

    override fun toString(): String = buildString {
        append("UIModel(")
        append("name=").append(name).append(", ")
        append("shortCut=").append(shortCut).append(", ")
        append("isSection=").append(isSection).append(", ")
        append("isSelected=").append(isSelected)
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterListItem) return false

        if (name != other.name) return false
        if (shortCut != other.shortCut) return false
        if (isSection != other.isSection) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    /**
     * Mixes all four fields with the factor 31, like equals, so flipping isSelected changes the
     * hash; an item changed while stored in a hash-based set or map is no longer found there.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (shortCut?.hashCode() ?: 0)
        result = 31 * result + isSection.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    // endregion
}
