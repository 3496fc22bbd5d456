/*
 * Pairs an origin packed into a Long with a corner rounding, and gives them value-style equality,
 * hashing and text.
 */
package app.ui.theme

/**
 * Equality compares origin as an Offset and radius through equals.
 */
class PointNRound(val origin: Long, val radius: androidx.graphics.shapes.CornerRounding) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointNRound) return false
        if (androidx.compose.ui.geometry.Offset(origin) != androidx.compose.ui.geometry.Offset(other.origin)) return false
        return radius == other.radius
    }

    /**
     * Hashes the raw Long origin, weighted by 31, plus the rounding's hash.
     */
    override fun hashCode(): Int = origin.hashCode() * 31 + radius.hashCode()

    /**
     * Unpacks the origin into an Offset so the text shows its coordinates rather than the packed
     * Long.
     */
    override fun toString(): String = "PointNRound(o=${androidx.compose.ui.geometry.Offset(origin)}, r=$radius)"
}
