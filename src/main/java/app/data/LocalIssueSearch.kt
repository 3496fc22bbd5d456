package app.data

import app.issue2.NewsItem
import kotlin.coroutines.Continuation

/**
 * The articles the local search of one issue looks through: the stored news items of issue
 * [issueId] that come from its section files (the ones the search can place in a section).
 */
class LocalIssueSearch(
    private val issueId: String,
    private val repository: AppRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> List<NewsItem> {
    override suspend fun invoke(): List<NewsItem> =
        repository.newsItemDao.getNewsItemsFromSectionsOfIssue(issueId)
}
