package app.issue

import app.event.IsReadable
import app.event.IssueAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the issue events for [downloader]: once an issue is readable (its data is stored, see
 * IssueParser), the open request waiting for it, if any, is taken out of the pending downloads and
 * carried on with that issue. Other events are not for it.
 */
class IssueReadableCollector(private val downloader: IssueDownloader) : FlowCollector<IssueAction> {

    override suspend fun emit(value: IssueAction) {
        if (value !is IsReadable) return
        val issue = value.issue
        val issueId = issue.id ?: return
        // Only a download started through IssueDownloader has a waiting request; a second event
        // for the same issue finds none.
        downloader.pendingDownloads.remove(issueId)?.startDownload(issue)
    }
}
