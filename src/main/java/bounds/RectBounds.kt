package bounds

/**
 * An immutable rectangle in pixels, given by its four edges. It is a value:
 * two bounds with the same edges are equal.
 */
class RectBounds(
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
) {
    init {
        require(left <= right) { "Left must be less than or equal to right, left: $left, right: $right" }
        require(top <= bottom) { "Top must be less than or equal to bottom, top: $top, bottom: $bottom" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RectBounds) return false
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom
    }

    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String = "RectBounds { [$left,$top,$right,$bottom] }"
}
