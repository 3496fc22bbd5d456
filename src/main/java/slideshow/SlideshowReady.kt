package slideshow

import media.SlideshowImage

/**
 * The slideshow's images are known: each [SlideshowImage.fileName] lies in [directory] below the
 * download folder of issue [issueId] (the folder layout ButtonHolder reads).
 */
data class SlideshowReady(
    val images: ArrayList<SlideshowImage>,
    val issueId: String,
    val directory: String,
)
