package widget.model

/**
 * One slide parsed from a slideshow addon's RSS feed: [imageUrl] is the full image (the item's
 * link), [thumbnailUrl] the enclosure url, [title] falls back to the caption.
 */
data class SlideShowImage(
    val title: String,
    val imageUrl: String,
    val thumbnailUrl: String,
)
