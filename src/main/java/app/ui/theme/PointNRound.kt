package app.ui.theme

/**
 * Equality compares origin through u1.a_2.b and radius through equals.
 */
class PointNRound(val origin: Long, val radius: w5.a_2) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointNRound) return false
        if (!u1.a_2.b(origin, other.origin)) return false
        return radius == other.radius
    }

    override fun hashCode(): Int = origin.hashCode() * 31 + radius.hashCode()

    override fun toString(): String = "PointNRound(o=${u1.a_2.g(origin)}, r=$radius)"
}
