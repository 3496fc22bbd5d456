/*
 * Applies flow emissions to an issue list adapter by changing the IssueResponse items in
 * presenter.items and asking for partial rebinds through notifyItemChanged with integer payloads.
 * Mode 0 reads ProgressState maps keyed by issue id and copies each matching row's progress and
 * pause flag. Any other mode dispatches IssueAction subtypes that set the active, deleted,
 * downloaded or spinner state of rows. Rows are matched by issueId, and list items are cast to
 * IssueResponse where their fields are written.
 */
package app.issues3

import app.event.ActiveStatus
import app.event.CenterSpinner
import app.event.DeletedStatus
import app.event.IsReadable
import app.event.IssueAction
import app.event.ProgressState
import app.model2.IssueResponse
import app.dorsaria.DorsariaDialog
import app.base2.BaseFragment
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog
import app.util3.AppUtils
import text.Messages

// mode 0 collects download progress states; any other mode collects issue events.
class IssueEventCollector(private val presenter: IssueItemAdapter, private val mode: Int) : FlowCollector<Any?> {
    /**
     * The mode fixed at construction decides which type each emitted value is cast to, so a value
     * of the other kind fails its cast.
     */
    override suspend fun emit(value: Any?) {
        if (mode == 0) {
            val state = value as ProgressState? ?: return // the holder starts empty
            // An empty progress map skips the whole pass, so no row is touched.
            if (state.progresses.isNotEmpty()) {
                val list = presenter.items
                val map = state.progresses
                // i tracks the adapter position of the current item and advances for every item,
                // matched or not, so it always equals the list index.
                var i = 0
                for (item in list) {
                    val issue = item as IssueResponse
                    val id = issue.issueId
                    // Items with no entry in the map keep their previous progress and are not
                    // redrawn.
                    val dp = map[id]
                    if (dp != null) {
                        val progress = dp.progress
                        val paused = dp.isDownloadPaused
                        // The stored progress is capped at 100, so 130f becomes 100f, while the
                        // uncapped value still drives the checks below.
                        var alpha = if (progress > 100f) 100f else progress
                        issue.downloadProgress = alpha
                        issue.isDownloadPaused = paused

                        // Unfinished progress is only redrawn while the owning screen shows it.
                        val visible = if (progress >= 100f) true else {
                            // Only these two owner types can report visibility, and any other
                            // owner suppresses redraws of unfinished progress even though the item
                            // fields were already updated.
                            when (val owner = presenter.owner) {
                                is BaseFragment -> owner.resumed
                                is DorsariaDialog -> owner.isVisibleForUpdates
                                else -> false
                            }
                        }
                        // A progress of -1, the value the delete path writes, is stored but never
                        // redrawn here.
                        if (visible && progress != -1f) {
                            presenter.notifyItemChanged(i, 1)
                        }
                    }
                    i++
                }
            }
        } else {
            val event = value as IssueAction
            // One payload is shared by the delete and readable redraws.
            val payload = 1
            val list = presenter.items
            when (event) {
                is ActiveStatus -> {
                    AppLog.logger.log(presenter.logTag() + " -> IssueEvent -> collect ActiveStatus event: " + event)
                    val id = event.issueId
                    val state = event.isActive
                    // Only the first item with a matching id is updated.
                    val found = list.firstOrNull { it.issueId == id }
                    if (found != null) {
                        AppUtils.logDebug(AppLog.logger, Messages.concat(presenter.logTag(), " -> toggleActiveIcon ", id))
                        found.isActive = state
                        // The position is looked up again through the adapter rather than taken
                        // from the search above.
                        presenter.notifyItemChanged(presenter.indexOfIssueId(id), 10)
                    }
                }
                is DeletedStatus -> {
                    AppLog.logger.log(presenter.logTag() + " -> IssueEvent -> collect DeletedStatus event: " + event)
                    val ids = event.issueIds
                    AppLog.logger.log(presenter.logTag() + " -> handleDeleteIssueEvent issueIds: " + ids)
                    if (ids.isNotEmpty()) {
                        // On the ZALNOLOR screen deleted issues leave the list, while on any other
                        // screen they stay and are reset to not downloaded with progress -1.
                        if (presenter.type == IssueScreen.ZALNOLOR) {
                            AppUtils.logDebug(AppLog.logger, "IssueEvent -> Removing deleted issue (triggered from automatic deletion) from my issues view")
                            presenter.removeItems(ids)
                        } else {
                            for (id in ids) {
                                val found = list.firstOrNull { it.issueId == id }
                                if (found != null) {
                                    AppUtils.logDebug(AppLog.logger, Messages.concat(presenter.logTag(), " -> toggleDownloadIconAfterDelete ", id))
                                    found.isDownloaded = false
                                    found.isAlreadyPurchased = true
                                    found.downloadProgress = -1f
                                    presenter.notifyItemChanged(presenter.indexOfIssueId(id), payload)
                                }
                            }
                        }
                    }
                }
                is IsReadable -> {
                    AppLog.logger.log(Messages.concat(presenter.logTag(), " -> IssueEvent.IsReadable -> issueId=", event.issue.id))
                    // The two checks are independent: an item is marked purchased when its first
                    // sub-issue is the readable issue, and downloaded when it is that issue
                    // itself.
                    list.forEachIndexed { index, obj ->
                        val issue = obj as IssueResponse
                        val subIssues = issue.subIssues
                        val id = issue.issueId
                        if (subIssues != null && subIssues.isNotEmpty()) {
                            if (subIssues[0].issueId == event.issue.id) {
                                AppUtils.logDebug(AppLog.logger, Messages.concat(presenter.logTag(), " -> updateIssueDownloaded update buendel: ", id))
                                issue.isAlreadyPurchased = true
                                presenter.notifyItemChanged(index, payload)
                            }
                        }
                        if (id == event.issue.id) {
                            AppUtils.logDebug(AppLog.logger, Messages.concat(presenter.logTag(), " -> updateIssueDownloaded ", event.issue.id))
                            issue.isDownloaded = true
                            presenter.notifyItemChanged(index, payload)
                        }
                    }
                }
                is CenterSpinner -> {
                    AppLog.logger.log(presenter.logTag() + " -> IssueEvent -> collect CenterSpinner event: " + event)
                    val index = presenter.indexOfIssueId(event.issueId)
                    // The spinner flag chooses between two payloads for the same row.
                    val pl = if (event.showSpinner) 6 else 7
                    presenter.notifyItemChanged(index, pl)
                }
            }
        }
    }
}
