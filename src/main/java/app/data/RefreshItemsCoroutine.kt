package app.data

import app.database.withDbTransaction
import app.issue2.Section
import kotlin.coroutines.Continuation

suspend fun AppRepository.mRefreshItemsCoroutine(section : Section){
    // Reading the owning issue's issues and saving the section run inside one transaction, so they
    // commit together.
    withDbTransaction(database) {
        // read the issues of the owning issue and save them with the section
        val newList=
            historyDao.run{
                getAllBookmarkFromIssue(section.owningIssueId)
            }
        dataManagerForeground { saveSection(section, newList) }
    }
}

/**
 * [mRefreshItemsCoroutine] as a suspend block, in the form IssueParser hands to runWithDispatcher.
 * Kind 1, the section refresh, is the only kind callers pass.
 */
class RefreshItemsCoroutine(
    private val repo: AppRepository,
    private val section: Section,
    completion: Continuation<*>?,
    kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = repo.mRefreshItemsCoroutine(section)
}
