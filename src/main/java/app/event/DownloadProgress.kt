package app.event

/**
 * Download progress of one issue as published in a [ProgressState]: the percent loaded (0 to 100;
 * -99 marks an issue whose download failed for good) and whether its download is paused.
 */
data class DownloadProgress(
    @JvmField val progress: Float,
    @JvmField val isDownloadPaused: Boolean,
) {
    /** The same percent, under the name the shelf screens read. */
    val progressPercent: Float get() = progress

    /** The same percent, under the name the readers read. */
    val fraction: Float get() = progress
}
