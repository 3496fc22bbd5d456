package app.debug

/**
 * Where on a page an overlay (labels, icons) is placed. The debug spinner lists the entries in this
 * order.
 */
enum class PagePosition {
    TOP_LEFT,
    TOP_RIGHT,
    CENTER_LEFT,
    CENTER,
    CENTER_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
