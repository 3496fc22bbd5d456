package events

import app.statistics3.AnalyticsEvent
import bb.StatsEvent

/**
 * The "article opened" stats event the article reader sends once its issue is loaded: the article
 * [newsItemId] of issue [issueId], opened from [callingSource] (the screen that started the reader,
 * e.g. "DorlaNor"; null when unknown), sent as the event's origin.
 */
fun ActionDispatcher(callingSource: String?, issueId: String, newsItemId: String): AnalyticsEvent =
    AnalyticsEvent(
        StatsEvent.OpenArticle,
        issueId,
        articleId = newsItemId,
        origin = callingSource,
    )
