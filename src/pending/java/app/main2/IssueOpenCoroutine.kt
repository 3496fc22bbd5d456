package app.main2

import app.issue.IssueOpenMetaData

/**
 * Uses IssueOpenMetaData(false), and the invalid-subscription handler of kind 0 logs at warn
 * level.
 */
suspend fun openIssueWithMetaData(fragment: IssueDetailsContinuation, issueId: String) {
    fragment.issueOpenManager.openIssue2(issueId, IssueOpenMetaData(false), fragment.issueOpenActivityHandler, InvalidAboHandler(fragment, 0))
}

/**
 * Default metadata, with the invalid-subscription handler logging at debug level.
 */
suspend fun openIssueWithDefaultMetaData(fragment: IssueDetailsContinuation, issueId: String) {
    fragment.issueOpenManager.openIssue2(issueId, IssueOpenMetaData(), fragment.issueOpenActivityHandler, InvalidAboHandler(fragment, 1))
}

suspend fun openIssueWithMainPresenter(fragment: IssueDetailsContinuation, issueId: String) {
    fragment.mainBaseFragmentPresenter.openIssue(fragment.requireHostActivity(), issueId)
}
