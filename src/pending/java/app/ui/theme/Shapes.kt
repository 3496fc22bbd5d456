package app.ui.theme

/**
 * Holds eight shape slots, all read from androidx.compose.material3.ShapeDefaults defaults. Equality compares every slot, so two
 * default instances are equal.
 */
class Shapes {
    val extraSmall: o0.d_2 = androidx.compose.material3.ShapeDefaults.ExtraSmall
    val small: o0.d_2 = androidx.compose.material3.ShapeDefaults.Small
    val medium: o0.d_2 = androidx.compose.material3.ShapeDefaults.Medium
    val large: o0.d_2 = androidx.compose.material3.ShapeDefaults.Large
    val extraLarge: o0.d_2 = androidx.compose.material3.ShapeDefaults.ExtraLarge
    val largeIncreased: o0.d_2 = androidx.compose.material3.ShapeDefaults.LargeIncreased
    val extralargeIncreased: o0.d_2 = androidx.compose.material3.ShapeDefaults.ExtraLargeIncreased
    val extraExtraLarge: o0.d_2 = androidx.compose.material3.ShapeDefaults.ExtraExtraLarge
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (largeIncreased != other.largeIncreased) return false
        if (extralargeIncreased != other.extralargeIncreased) return false
        if (extraExtraLarge != other.extraExtraLarge) return false
        return true
    }

    /**
     * Combines all eight slots in declaration order with multiplier 31. Objects that are equal
     * under equals therefore share a hash.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + largeIncreased.hashCode()
        result = 31 * result + extralargeIncreased.hashCode()
        result = 31 * result + extraExtraLarge.hashCode()
        return result
    }

    override fun toString(): String = "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, largeIncreased=$largeIncreased, extraLarge=$extraLarge, extralargeIncreased=$extralargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
