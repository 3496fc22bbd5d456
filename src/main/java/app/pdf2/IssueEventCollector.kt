/*
 * Turns values for one issue into PdfViewModel UI events, with mode choosing the input. Mode 0
 * treats each value as an IssueAction, and any other mode treats it as a ProgressState.
 */
package app.pdf2

import app.event.IssueAction
import app.event.PageReady
import app.event.DownloadFailed
import app.event.ProgressState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class IssueEventCollector(private val issueId: String, private val viewModel: PdfViewModel, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val v = issueId
        val model = viewModel
        when (mode) {
            0 -> {
                // A value of another type makes the cast throw, and an unlisted IssueAction
                // subtype is dropped.
                when (val event = value as IssueAction) {
                    is app.event.CloseIssue -> {
                        Timber.Forest.d("PDF/PdfViewModel -> ($v) -> IssueEvent -> collect CloseIssue event:$event")
                        // Close is forwarded only for this issue, while page-ready and
                        // download-failed events are forwarded whatever their issue.
                        if (v == event.issueId) { model.emitEvent(CloseIssue) }
                    }
                    is PageReady -> {
                        Timber.Forest.d("PDF/PdfViewModel -> ($v) -> IssueEvent -> collect PageReady event: $event")
                        model.emitEvent(PageIsReady(event.pageId))
                    }
                    is DownloadFailed -> {
                        Timber.Forest.d("PDF/PdfViewModel -> ($v) -> IssueEvent -> collect PDFDownloadFailed event: $event")
                        model.emitEvent(DownloadFailedEvent)
                    }
                }
            }
            else -> {
                val state = value as ProgressState
                // Progress for other issues is ignored, and a present key with a null entry
                // reports 0.0.
                if (state.progressByIssue.containsKey(v)) {
                    model.emitEvent(SetLoadingProgress(state.progressByIssue[v]?.fraction ?: 0.0F))
                }
            }
        }
    }
}
