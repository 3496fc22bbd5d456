package app.pdf2

import kotlinx.coroutines.flow.filterNotNull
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
