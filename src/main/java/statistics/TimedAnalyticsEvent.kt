package statistics

import app.statistics3.TimedResult

/**
 * Time spent reading one article in the article reader: the event type, the issue, the section
 * the article's page belongs to, the article, its character count, its page and where the reader
 * was opened from. The manager keeps it running until the next event of the same type completes
 * it.
 */
class TimedAnalyticsEvent(
    val eventType: bb.StatsEvent,
    val issueId: String?,
    val sectionId: Any?,
    val articleId: String?,
    val textChars: Int,
    val pageId: String?,
    val source: String?,
) : TimedResult() {

    init {
        type = eventType
    }
}
