package media

/**
 * One image of a slideshow: its caption [text], the [credit] line and the image file's name
 * under the slideshow's folder (ButtonHolder reads issueDir/slideshowFolder/fileName).
 */
data class SlideshowImage(
    @JvmField val text: String,
    @JvmField val credit: String,
    @JvmField val fileName: String,
)
