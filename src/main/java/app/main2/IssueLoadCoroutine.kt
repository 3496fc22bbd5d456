package app.main2

import app.issue.IssueOpenMetaData

suspend fun loadIssue(
    issueId: String?,
    fragment: BaseIssueFragment,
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

/**
 * Runs [loadIssue] in the caller's scope with the page id as issueKey, the news item id as
 * issueCode, the mutation shortcut and date after them and the page position as issueNumber. The
 * continuation argument is not used.
 */
class IssueLoadCoroutine(
    private val issueId: String?,
    private val fragment: BaseIssueFragment,
    private val pageId: String?,
    private val newsItemId: String?,
    private val mutationShortCut: String?,
    private val date: String?,
    private val pagePosition: Int,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        loadIssue(issueId, fragment, pageId, newsItemId, mutationShortCut, date, pagePosition)
    }
}
