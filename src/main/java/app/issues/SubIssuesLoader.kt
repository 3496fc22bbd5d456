/*
 * Loads a main issue's sub-issues, sets each one's downloaded state and copies in the main issue's
 * purchase flag, then emits OpenDorsaRiaDialog on stateFlow.
 */
package app.issues

import app.bookmark.SuccessResult
import app.model2.IssueResponse
import app.util3.AppUtils
import timber.log.Timber

internal suspend fun StateViewModel.loadSubIssues(mainIssue: IssueResponse) {
    var result = repository.runSuspended {
        repository.getSubIssuesById(
            mainIssue.issueId,
        )
    }
    // Any non-success result ends here without emitting, so no dialog event is sent.
    if (result !is SuccessResult) {
        return
    }
    val subIssues = result.data as List<IssueResponse>
    for (issue in subIssues) {
        issue.isDownloaded = repository.settingsRepository.isIssueAvailable(issue.issueId)
        issue.isAlreadyPurchased = mainIssue.isAlreadyPurchased
    }
    // An empty list leaves mainIssue.subIssues as it was, but the dialog event is still emitted
    // with the empty list.
    if (subIssues.isNotEmpty()) {
        mainIssue.subIssues = subIssues
    }
    AppUtils.logDebug(
        Timber.Forest,
        "getSubIssues onNext: $subIssues"
    )
    stateFlow.emit(
        OpenDorsaRiaDialog(
            subIssues,
            mainIssue
        )
    )
}
