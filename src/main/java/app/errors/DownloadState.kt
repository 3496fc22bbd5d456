package app.errors

/**
 * Running counts of one issue's download as the download tracker keeps them: the issue's size,
 * its bytes to load and the bytes read so far, the number of its items and how many of them are
 * done, and whether its download is paused.
 */
class DownloadState(
    @JvmField val issueId: String,
    @JvmField val size: Long,
    @JvmField var bytes: Long,
    @JvmField val total: Int,
    @JvmField var count: Int,
    @JvmField var paused: Boolean,
) {
    @JvmField
    var bytesRead: Long = 0L
}
