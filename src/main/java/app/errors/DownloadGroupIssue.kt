package app.errors

/**
 * The issue of a download group as the download queue tracks it: its id and total size (from the
 * ContentGroup row) and, while the group is queued, the bytes and the number of its items that
 * are already downloaded.
 */
class DownloadGroupIssue(
    @JvmField val id: String,
    @JvmField val size: Long?,
) {
    @JvmField
    var bytes: Long = 0L

    @JvmField
    var count: Int = 0
}
