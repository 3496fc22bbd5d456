package app.data

import androidx.room.util.performSuspending
import app.issue2.NewsItem
import kotlin.coroutines.Continuation

/**
 * The articles the local search over all issues looks through: for every stored issue that is not
 * marked for deletion, its news items that come from section files.
 */
class LocalIssuesAll(
    private val repository: AppRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> List<NewsItem> {
    override suspend fun invoke(): List<NewsItem> {
        val issues = performSuspending(repository.issueDao.db, true, false, ActiveIssuesQuery())
        return issues.flatMap { issue -> repository.newsItemDao.getNewsItemsFromSectionsOfIssue(issue.id) }
    }
}
