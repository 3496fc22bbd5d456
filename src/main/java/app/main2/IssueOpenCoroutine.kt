/*
 * Opens an issue by id through one of three suspend paths, picked by the kind of an
 * IssueOpenCoroutine. Two paths use the issue open manager, with explicit or default metadata, and
 * each passes an InvalidAboHandler for subscription errors. The third path delegates to the main
 * presenter.
 */
package app.main2

import app.issue.IssueOpenMetaData

/**
 * Handler kind 0 makes invalid-subscription errors log as warnings.
 */
suspend fun openIssueWithMetaData(fragment: BaseIssueFragment, issueId: String) {
    fragment.issueOpenManager.openIssue2(issueId, IssueOpenMetaData(false), fragment.issueOpenActivityHandler, InvalidAboHandler(fragment, 0))
}

/**
 * Handler kind 1 logs them at debug level, together with the logout flag.
 */
suspend fun openIssueWithDefaultMetaData(fragment: BaseIssueFragment, issueId: String) {
    fragment.issueOpenManager.openIssue2(issueId, IssueOpenMetaData(), fragment.issueOpenActivityHandler, InvalidAboHandler(fragment, 1))
}

/**
 * No invalid-subscription handler is passed on this path; the presenter receives the host activity
 * instead.
 */
suspend fun openIssueWithMainPresenter(fragment: BaseIssueFragment, issueId: String) {
    fragment.mainBaseFragmentPresenter.openIssue(fragment.requireHostActivity(), issueId)
}

/**
 * Runs one of the open calls above in the caller's scope: kind 0 [openIssueWithMetaData], 1
 * [openIssueWithDefaultMetaData], any other value [openIssueWithMainPresenter]. The continuation
 * argument is not used.
 */
class IssueOpenCoroutine(
    private val fragment: BaseIssueFragment,
    private val issueId: String,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> openIssueWithMetaData(fragment, issueId)
            1 -> openIssueWithDefaultMetaData(fragment, issueId)
            else -> openIssueWithMainPresenter(fragment, issueId)
        }
    }
}
