package dots

/**
 * Sizes of a page indicator dot; [dpValue] is the fallback size in dp when the view's attributes
 * set none.
 */
enum class DotSize(val dpValue: Int) {
    ACTIVE(8),
    INACTIVE(7),
    MEDIUM(6),
    SMALL(4),
}
