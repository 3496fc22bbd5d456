package app.data

import kotlin.coroutines.Continuation

/**
 * Fetches issue [issueId] from the backend (an archive search hit may name an issue that is not
 * stored), for [DataManager.execute]; the result is the backend's IssueResponse.
 */
class IssueDetailsLoader(
    private val issueId: String,
    private val dataManager: DataManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any {
    override suspend fun invoke(): Any = dataManager.apiService.getIssue(issueId)
}
