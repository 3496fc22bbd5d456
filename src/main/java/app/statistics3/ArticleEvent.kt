package app.statistics3

/**
 * An article of an issue, with the content id it has in the content service.
 */
class ArticleEvent(
    eventType: bb.StatsEvent,
    val issueId: String,
    val articleId: String,
    val contentId: String? = null,
) : StatsEvent(eventType)
