package app.pdf2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.event.EventBus
import app.event.ProgressStateHolder

/**
 * Suspends for as long as the event flow is collected.
 */
suspend fun PdfViewModel.observeIssueEvents(issueId: String) {
    EventBus.events.collect(IssueEventCollector(issueId, this, 0))
}

/**
 * Uses the collector's progress mode.
 */
suspend fun PdfViewModel.observeIssueProgress(issueId: String) {
    ProgressStateHolder.state.filterNotNull().collect(IssueEventCollector(issueId, this, 1))
}

/**
 * Follows issue [issueId] for [viewModel]: its issue events and its download progress, each
 * collected in its own coroutine. [sync] suspends for as long as both are collected.
 */
class ObserveIssuesCoroutine(private val issueId: String, private val viewModel: PdfViewModel) {
    suspend fun sync() {
        coroutineScope {
            launch { viewModel.observeIssueEvents(issueId) }
            launch { viewModel.observeIssueProgress(issueId) }
        }
    }
}
