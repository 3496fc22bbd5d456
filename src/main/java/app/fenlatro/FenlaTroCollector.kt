/*
 * Keeps the view model's shelf item list in step with two kinds of flow values: download progress
 * snapshots and issue events. emit casts each value according to the type given at construction
 * and hands it to one of two handlers. Every change finds an existing item, copies it with the
 * changed fields and writes the copy back at the same index of viewModel.issueItems, so the list
 * keeps its order and length. Items that are not found are left alone, and no item is ever added.
 */
package app.fenlatro

import logging.AppLog
import app.event.ActiveStatus
import app.event.CenterSpinner
import app.event.DeletedStatus
import app.event.IsReadable
import app.event.IssueAction
import app.event.ProgressState
import issue.config.IssueIconType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies collected values to the shelf items of [viewModel]:
 * type 0 handles download progress, any other type handles issue events.
 */
class FenlaTroCollector(
    private val viewModel: FenlaTroViewModel,
    private val type: Int,
) : FlowCollector<Any?> {
    /**
     * Type 0 needs the flow to emit only ProgressState values, and any other type only IssueAction
     * values; a value of another class makes the cast throw.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> collectProgress(value as ProgressState)
            else -> collectEvent(value as IssueAction)
        }
    }

    private fun collectProgress(progressState: ProgressState) {
        AppLog.debug("FenlaTroViewModel -> subscription -> collect progressState $progressState ")
        // An empty progress map leaves every item untouched.
        if (progressState.progressMap.isNotEmpty()) {
            val progressMap = progressState.progressMap
            val issueItems = viewModel.issueItems
            // Items whose issueId has no entry in the map keep their current state.
            issueItems.forEachIndexed { index, value ->
                val progress = progressMap[value.issueId]

                if (progress != null) {
                    AppLog.debug(
                        "FenlaTroViewModel -> subscription -> updateDownloadProgressState ${value.issueId}: $progress"
                    )
                    // Receiving progress hides the centre spinner, and percentages are capped, so
                    // 104.5 becomes 100 while 37 stays 37.
                    issueItems[index] =
                        value.copy(
                            showCenterSpinner = false,
                            paused = progress.isDownloadPaused,
                            progress = if (progress.progressPercent > 100f) 100f else progress.progressPercent,
                        )
                }
            }
        }
    }

    private fun collectEvent(event: IssueAction) {
        val issueItems = viewModel.issueItems
        when (event) {
            is ActiveStatus -> {
                AppLog.debug("FenlaTroViewModel -> IssueEvent -> collect ActiveStatus event: $event")
                val issueId = event.issueId
                val isActive = event.isActive
                val item = viewModel.findIssueItem(issueId)
                if (item != null) {
                    // indexOf finds the item's position again so that its copy can replace it in
                    // place.
                    val index = issueItems.indexOf(item)
                    AppLog.debug("FenlaTroViewModel -> toggleActiveIcon -> active=$isActive for $issueId")
                    issueItems[index] = item.copy(isActive = isActive)
                }
            }

            is DeletedStatus -> {
                // Deletion is only logged; the item list does not change.
                AppLog.debug("FenlaTroViewModel -> IssueEvent -> collect DeletedStatus event: $event")
            }

            is IsReadable -> {
                val issue = event.issue
                AppLog.debug("FenlaTroViewModel -> IssueEvent.IsReadable -> issueId=" + issue.id)
                // The issue's id must be set here, or the !! throws.
                val subIssueId = issue.id!!
                val item = viewModel.findIssueItem(subIssueId)

                if (item != null) {
                    val index = issueItems.indexOf(item)
                    AppLog.debug(
                        "FenlaTroViewModel -> updateIssueIsReadable -> IssueDownloadState.LocalSingle for issueId=" + subIssueId
                    )
                    issueItems[index] = item.copy(downloadState = IssueIconType.LocalSingle)
                }

                // try to find the parent issue if it exists (case: sub-issue is now local)
                val mainIssue = viewModel
                    .loadedIssues
                    .firstOrNull { it.subIssues?.firstOrNull()?.issueId == subIssueId }

                // Only the first sub-issue of each loaded issue is compared, and the first match
                // wins; its shelf item, if there is one, is marked CloudOwned, while the sub-issue
                // itself became LocalSingle above.
                if (mainIssue != null) {
                    val mainIssueId = mainIssue.issueId
                    val parent = viewModel.findIssueItem(mainIssueId)
                    if (parent != null) {
                        val index = issueItems.indexOf(parent)
                        AppLog.debug(
                            "FenlaTroViewModel -> updateIssueIsReadable -> IssueDownloadState.CloudOwned for mainIssue (" +
                                mainIssueId + ") of subIssue (" + subIssueId + ")"
                        )
                        issueItems[index] = parent.copy(downloadState = IssueIconType.CloudOwned)
                    }
                }
            }

            is CenterSpinner -> {
                AppLog.debug("FenlaTroViewModel -> IssueEvent -> collect CenterSpinner event: $event")
                val issueId = event.issueId
                val showSpinner = event.showSpinner
                val item = viewModel.findIssueItem(issueId)
                if (item != null) {
                    // Shows or hides the spinner on the matching item only; its other fields stay
                    // as they were.
                    issueItems[issueItems.indexOf(item)] = item.copy(showCenterSpinner = showSpinner)
                }
            }

            else -> Unit
        }
    }
}
