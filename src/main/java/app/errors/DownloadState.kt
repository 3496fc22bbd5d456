package app.errors

/**
 * Running counts of one issue's download as the download tracker keeps them: the issue's size
 * (its bytes to load), the bytes read so far (those of the items already stored when it is
 * queued), the number of its items and how many of them are done, and whether its download is
 * paused.
 */
class DownloadState(
    @JvmField val issueId: String,
    @JvmField val size: Long,
    bytesAlreadyRead: Long,
    @JvmField val total: Int,
    @JvmField var count: Int,
    @JvmField var paused: Boolean,
) {
    @JvmField
    var bytes: Long = size

    @JvmField
    var bytesRead: Long = bytesAlreadyRead
}
