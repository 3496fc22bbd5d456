package app.statistics3

/**
 * An event on an issue, its pages or one of its articles (a page or article shown, an addon or
 * link opened, a download started ...). [StatisticsManager] looks up the issue, the page (both
 * pages of a double page) and the article by their ids and adds their data to the event's
 * details.
 */
class AnalyticsEvent @JvmOverloads constructor(
    eventType: bb.StatsEvent,
    val issueId: String = "",
    val pageName: String? = null,
    val issueName: String? = null,
    val secondPageName: String? = null,
    val isDoublePage: Boolean = false,
    val articleId: String? = null,
    val origin: String? = null,
    val url: String? = null,
    val objectDetail: String? = null,
) : StatsEvent(eventType)
