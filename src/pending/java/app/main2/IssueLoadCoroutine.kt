package app.main2

import app.issue.IssueOpenMetaData

suspend fun loadIssue(
    issueId: String?,
    fragment: IssueDetailsContinuation,
    issueKey: String?,
    issueCode: String?,
    deviceId: String?,
    token: String?,
    issueNumber: Int
) {
    // issues known to the data manager are opened directly, all others go through the presenter
    var available = false
    // A null issueId never counts as available, so it always goes to the presenter.
    if (issueId != null) {
        available = fragment.dataManager.settingsRepository.loadItem(issueId)
    }

    if (available) {
        if (issueId != null) {
            // issueCode becomes newsItemId and issueKey becomes pageId, with issueNumber as the
            // page position.
            val pushData = IssueOpenMetaData(newsItemId = issueCode, pageId = issueKey, pagePosition = issueNumber)
            fragment.issueOpenManager.openIssue2(issueId, pushData, fragment.issueOpenActivityHandler, null)
        }
    } else {
        fragment.mainBaseFragmentPresenter.loadIssue(issueId, issueKey, issueCode, deviceId, token, issueNumber)
    }
}
