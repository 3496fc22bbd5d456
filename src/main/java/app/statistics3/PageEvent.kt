package app.statistics3

/**
 * A page of an issue, shown or acted on, with where it was opened from.
 */
class PageEvent(
    eventType: bb.StatsEvent,
    val issueId: String,
    val pageName: String? = null,
    val origin: String? = null,
) : StatsEvent(eventType)
