package app.issues

import app.issue.IssueOpenMetaData
import app.issue.IssueOpener
import kotlinx.coroutines.CoroutineScope

/**
 * The download branch of [BaseFragment.onIssueClick]: opens the issue [issueId] through the
 * issue opener (which downloads it first when it is not stored), with the fragment's
 * [BaseFragment.titleController] as the screen that shows messages and starts the reader. The
 * opener is handed out as DownloadRepository; IssueOpener is its one implementation.
 */
class OpenIssueTask(
    private val fragment: BaseFragment,
    private val issueId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.issueRepository as IssueOpener).openIssue2(issueId, IssueOpenMetaData(), fragment.titleController, null)
    }
}
