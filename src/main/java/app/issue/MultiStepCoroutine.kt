package app.issue

import app.model2.IssueResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Body launched after the user chose to update a stored issue: the issue is fetched from the
 * backend and opened again, past the stored copy. The continuation and kind arguments are the
 * call site's (kind 0); neither changes what runs.
 */
class MultiStepCoroutine(
    private val opener: IssueOpener,
    private val issueId: String,
    private val issueArgs: IssueOpenMetaData,
    private val onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!IssueOpener.setIssueOpening(issueId, true)) {
            Timber.d("IssueOpen -> openIssue($issueId) - onUpdateLocalIssue(): issue is already opening")
            return
        }
        opener.fetchAndOpen(issueId, issueArgs, onUpdate)
    }
}
