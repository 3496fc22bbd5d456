package app.statistics3

/**
 * Time spent on one page, double page or article of an issue in the reader. The page event of a
 * double page names both pages; the article event of a page lists the page's articles in
 * [articleKeys], among which [StatisticsManager] splits the reading time by their character
 * counts, sending one copy per article.
 */
data class TimedStatsEvent(
    val eventType: bb.StatsEvent,
    val issueId: String,
    val pageName: String? = null,
    val secondPageName: String? = null,
    val pagePosition: String? = null,
    val secondPagePosition: String? = null,
    val isDoublePage: Boolean = false,
    val articleId: String? = null,
    val characterCount: Int? = null,
    val articleKeys: List<TimedArticleKey> = emptyList(),
    val contentId: String? = null,
) : TimedResult() {

    init {
        type = eventType
    }
}
