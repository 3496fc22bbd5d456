package app.data

import app.database.withDbTransaction
import app.issue2.Page
import kotlin.coroutines.Continuation

suspend fun AppRepository.mRefreshTilesCoroutine(page: Page){
    // Reading the owning issue's issues and saving the page run inside one transaction, so they
    // commit together.
    withDbTransaction(database) {
        // read the issues of the owning issue and save them with the page
        val newList=
            historyDao.run{
                getAllBookmarkFromIssue(page.owningIssueId)
            }
        dataManagerForeground { savePage(page, newList) }
    }
}

/**
 * [mRefreshTilesCoroutine] as a suspend block, in the form IssueParser hands to runWithDispatcher.
 * Kind 1, the page refresh, is the only kind callers pass.
 */
class RefreshTilesCoroutine(
    private val repo: AppRepository,
    private val page: Page,
    completion: Continuation<*>?,
    kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = repo.mRefreshTilesCoroutine(page)
}
