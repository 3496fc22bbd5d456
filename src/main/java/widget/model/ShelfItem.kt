package widget.model

/**
 * One issue of the accessibility shelf: the issue id, the text the row shows (the issue's
 * formatted date) and whether the issue can be read right away (it is on the device).
 */
data class ShelfItem(
    val id: String,
    val title: String,
    val readable: Boolean
)
