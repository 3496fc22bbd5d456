package app.statistics3

/**
 * An issue download: what kind of download, how far it got and where it was started from.
 */
class DownloadEvent(
    eventType: bb.StatsEvent,
    val downloadType: String?,
    val progress: Int = 0,
    val origin: String? = null,
    val issueId: String? = null,
) : StatsEvent(eventType)
