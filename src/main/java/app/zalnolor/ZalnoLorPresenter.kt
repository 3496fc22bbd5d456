/*
 * Loads the locally stored issues, turns them into display items and hands them to the attached
 * fragment. loadLocalIssues needs an attached view, reads the issues from the local store, maps
 * them with mapIssues and sorts them newest first. It then refreshes the fragment's adapter and
 * empty state. mapIssues also writes a fallback cover size back to the store for issues stored
 * without one.
 */
package app.zalnolor

import app.data.DataManager
import app.download.IssueLoader
import app.issue2.Issue
import app.model2.MutationResponse
import app.model2.IssueResponse
import logging.AppLog
import app.ui.BasePresenter
import java.time.LocalDate

class ZalnoLorPresenter(val service: DataManager, val source: IssueLoader) : BasePresenter<ZalnoLorFragment>() {

    /**
     * [mapIssues] maps the stored issues to [IssueResponse] items and stores
     * a fallback cover size for issues that have none.
     */
    suspend fun mapIssues(issues: List<Issue>): ArrayList<IssueResponse> {
        val issueResponses = ArrayList<IssueResponse>()
        issues.forEach { issue ->
            val primarySub = issue.subIssues[0]
            val info = MutationResponse(false, primarySub.mutationName ?: "", primarySub.mutationShortcut ?: "", null, issue.logoUrl)
            val response = IssueResponse(
                issue.id ?: "",
                primarySub.issueDate ?: LocalDate.now(),
                null,
                primarySub.issueName ?: "",
                primarySub.thumbnailUrl,
                info,
                false, false, null, null, false, null, 0, null, null, null, null, 0, 0, 0, false, null, -1.0f, true, false
            )
            val id = issue.id ?: ""
            // Looked up in the local store once per issue, using the id with null replaced by an
            // empty string.
            response.hasSubIssues = service.localStore.hasSubIssues(id)
            issue.bytesOfAllZips?.let { size ->
                response.zipBytes = size.toLong().toInt()
            }
            var width = issue.width ?: 0.0
            var height = issue.height ?: 0.0
            // If either dimension is missing or zero, both come from the first page; a page value
            // that is null keeps 280 or 480, and with no pages the result is 280x480. The chosen
            // size is saved, so later loads skip this branch.
            if (width == 0.0 || height == 0.0) {
                width = 280.0
                height = 480.0
                if (primarySub.pages.isNotEmpty()) {
                    primarySub.pages[0].let { page ->
                        width = page.width ?: width
                        height = page.height ?: height
                    }
                }
                service.localStore.updateIssueSize(id, width, height)
            }
            response.thumbWidth = width.toInt()
            response.thumbHeight = height.toInt()
            response.isReadable = issue.isReadable
            response.hasDorlaNor = issue.hasDorlaNor ?: false
            response.isDownloaded = issue.isFullyDownloaded
            response.banderoleUrl = issue.banderoleUrl
            issueResponses.add(response)
        }
        return issueResponses
    }

    /**
     * Loads the locally stored issues and shows them in the view.
     * This method is a coroutine and should be called from a coroutine scope.
     */
    suspend fun loadLocalIssues(orientationChange: Boolean) {
        AppLog.debug("ZalnoLor -> loadLocalIssues")
        checkViewAttached()
        // Outside an orientation change a loading indicator is shown now and hidden at the end;
        // otherwise only a running pull-to-refresh indicator is stopped.
        if (!orientationChange) {
            (getView() as ZalnoLorFragment?)?.showLoading()
        }
        val issues = service.localStore.getLocalIssues()
        // Issues without a date were given today's date above, so they sort to the top.
        val sortedIssues: List<IssueResponse> = this.mapIssues(issues)
            .sortedWith(compareByDescending<IssueResponse> { it.issueDate })

        // The view is fetched again after the suspending load; if it is null now, the UI updates
        // are skipped.
        val zalnoLorFragment = getView() as ZalnoLorFragment?
        if (zalnoLorFragment != null) {
            zalnoLorFragment.adapter.updateItems(sortedIssues)
            zalnoLorFragment.adapter.notifyDataSetChanged()
            zalnoLorFragment.updateEmptyState()
        }
        if (orientationChange) {
            val issuesFragment = (getView() as ZalnoLorFragment?)
            if (issuesFragment != null) {
                if (issuesFragment.binding!!.swipeToRefresh.isRefreshing) {
                    issuesFragment.binding!!.swipeToRefresh.isRefreshing = false
                }
            }
        } else {
            (getView() as ZalnoLorFragment?)?.hideLoading()
        }
    }
}
