/*
 * Loads the latest issues for a widget: the request runs through dataManager.safeCall, each
 * returned issue is marked with whether it is already cached, and the result goes on the main
 * thread either to the next step with pageSize or to error handling. Result types other than
 * success and error are ignored.
 */
package app.dashboard.widget

import dashboard.ErrorHandlingTask
import app.model2.DashboardIssueRequest
import app.model2.DashboardIssueRequestCriteria
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import requests.IssuesRequestTask
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import util.LogHelper

sealed class LatestIssuesLoader { internal class BlockLoader(
    private val widgetContext: LatestIssuesWidgetView,
    private val issueRepository: DashboardIssueRequest,
    private val criteria: DashboardIssueRequestCriteria,
    private val pageSize: Int,
) : LatestIssuesLoader() {
    suspend operator fun invoke() {
        val dataManager = widgetContext.dataManager
        when(val response = dataManager.safeCall {
            IssuesRequestTask(issueRepository, dataManager, 5).invoke()
        }) {
            is SuccessResult -> {
                val issuesResponse = response.data
                // Marks each issue against the issue store before the response is handed to the
                // main thread.
                issuesResponse.issues.forEach { issue ->
                    issue.cached = widgetContext.dataManager.issueStore.isIssueCached(issue.id)
                }
                // criteria is only logged here; the request itself is built from issueRepository.
                LogHelper.logEntry(ss.d_2.a, "WidgetViewLatestIssues (${widgetContext.widget.name}) -> criteria for getIssues: $criteria")

                withContext(Dispatchers.Main) {
                    androidx.lifecycle.j_2(pageSize, widgetContext, issuesResponse).invoke()
                }
            }
            is ErrorResult -> {
                withContext(Dispatchers.Main) {
                    ErrorHandlingTask(widgetContext, response.exception, 2).invoke()
                }
            }
            else -> {}
        }
    }
}
}
