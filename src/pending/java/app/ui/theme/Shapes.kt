/*
 * Holds eight shape values, each read from a field of u0.k1_2 when an instance is built, and
 * compares, hashes and prints them field by field.
 */
package app.ui.theme

class Shapes {
    val extraSmall: o0.d_2 = u0.k1_2.a
    val small: o0.d_2 = u0.k1_2.b
    val medium: o0.d_2 = u0.k1_2.c
    val large: o0.d_2 = u0.k1_2.d
    /**
     * extraLarge reads f while largeIncreased reads e, so the letters do not follow declaration
     * order; keep each pairing when editing.
     */
    val extraLarge: o0.d_2 = u0.k1_2.f
    val largeIncreased: o0.d_2 = u0.k1_2.e
    val extralargeIncreased: o0.d_2 = u0.k1_2.g
    val extraExtraLarge: o0.d_2 = u0.k1_2.h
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
     * Folds the eight hashes in declaration order with multiplier 31, over the same fields that
     * equals compares, so equal instances hash alike.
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

    /**
     * The string lists largeIncreased before extraLarge, which differs from the declaration order.
     */
    override fun toString(): String = "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, largeIncreased=$largeIncreased, extraLarge=$extraLarge, extralargeIncreased=$extralargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
