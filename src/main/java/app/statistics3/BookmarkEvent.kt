package app.statistics3

/**
 * A bookmark added or removed: what kind of bookmark and the issue it belongs to.
 */
class BookmarkEvent(
    eventType: bb.StatsEvent,
    val bookmarkType: String?,
    val issueId: String? = null,
) : StatsEvent(eventType)
