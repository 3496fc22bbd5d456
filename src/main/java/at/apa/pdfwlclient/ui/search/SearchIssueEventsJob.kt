package at.apa.pdfwlclient.ui.search

import app.event.DeletedStatus
import app.event.EventBus
import app.event.FullyDownloaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLog
import search.SearchPresenter
import search.SearchScope
import search.searchQueryJob

/**
 * The search screen's "IssueEvent" job (registered in onCreate, cancelled when the presenter
 * detaches): follows the issue events on the main thread and, when the stored issues change (an
 * issue finished downloading or issues were deleted), runs the query shown in a local search again,
 * so its results match the issues on the device. The archive search does not depend on them.
 * Each invoke starts a new collecting coroutine.
 */
class SearchIssueEventsJob(private val presenter: SearchPresenter) : () -> Job {
    override fun invoke(): Job = CoroutineScope(Dispatchers.Main).launch {
        EventBus.events.collect { event ->
            if (event is FullyDownloaded || event is DeletedStatus) {
                val activity = presenter.getView() ?: return@collect
                val query = activity.searchQuery ?: return@collect
                // The kinds of searchQueryJob: 0 all stored issues, 1 the current issue.
                val kind = when (activity.searchScope) {
                    SearchScope.LOCAL_ALL -> 0
                    SearchScope.LOCAL_ISSUE -> 1
                    else -> return@collect
                }
                AppLog.logger.info("Search -> IssueEvent -> $event -> search again ($query, ${activity.searchScope})")
                activity.searchQueryJob(kind, activity, query)
            }
        }
    }
}
