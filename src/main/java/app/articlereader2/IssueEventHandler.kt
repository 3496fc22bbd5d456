/*
 * Collector that handles either download-progress states (kind 0) or issue actions (any other
 * kind) for one sectionId, updating the ArticleReaderActivity it gets from the presenter. For
 * progress, an entry for sectionId shows the scaled value or hides the bar at completion. No entry
 * for sectionId hides the bar. CloseIssue closes the reader when event.issueId equals sectionId,
 * and SectionReady refreshes every pager item in the ready section. Each branch does nothing while
 * the presenter has no view.
 */
package app.articlereader2

import android.view.View
import app.event.CloseIssue
import app.event.IssueAction
import app.event.ProgressState
import app.event.SectionReady
import app.util3.AppUtils
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

class IssueEventHandler(
    val sectionId: String,
    val readerRef: ArticleReaderPresenter,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // If a value of another type arrives with kind 0, the cast throws
                // ClassCastException.
                val state = value as ProgressState
                val sections = state.progresses
                if (sections.containsKey(sectionId)) {
                    (readerRef.getView() as ArticleReaderActivity?)?.apply {
                        val section = state.progresses[sectionId]
                        // A null entry counts as 0.
                        val progression = section?.fraction ?: 0.0f
                        AppUtils.logDebug(AppLog.logger, "ArticleReader ($currentIssueId) -> setLoadingProgress(value: $progression)")
                        // Completion is checked against 100, while a smaller value is truncated
                        // and multiplied by 10: 42.7 is passed as 420.
                        if (progression >= 100.0f) {
                            binding.progressBar.visibility = View.GONE
                            // The downloaded flag is only set when issueContent is present.
                            issueContent?.let { it.issue.isFullyDownloaded = true }
                        } else {
                            // Visibility is only written when it is not already VISIBLE.
                            if (binding.progressBar.visibility != View.VISIBLE) binding.progressBar.visibility =
                                View.VISIBLE
                            // The progress is truncated to a whole number before scaling
                            binding.progressBar.setAnimatedProgress(progression.toInt() * 10)
                        }
                    }
                } else {
                    (readerRef.getView() as ArticleReaderActivity?)?.run {
                        AppUtils.logDebug(AppLog.logger, "ArticleReader ($currentIssueId) -> hideLoadingProgress()")
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Any other kind treats the value as an IssueAction, and other action types fall
                // through to the empty branch.
                val event = value as IssueAction
                when (event) {
                    is CloseIssue -> {
                        AppLog.logger.info("ArticleReader ($sectionId) -> Presenter -> IssueEvent -> CloseIssue event: $event")
                        // A CloseIssue for a different id is logged but ignored.
                        if (sectionId == event.issueId) {
                            (readerRef.getView() as ArticleReaderActivity?)?.closeArticleReader("")
                        }
                    }
                    is SectionReady -> {
                        val logger = AppLog.logger
                        logger.info("ArticleReader ($sectionId) -> Presenter -> IssueEvent -> SectionReady event: $event")
                        readerRef.getView()?.let { view ->
                            val section = event.sectionId
                            val activity = view as ArticleReaderActivity
                            logger.info("ArticleReader (${activity.currentIssueId}) -> notifySectionDownload(sectionId: $section)")
                            // A null event sectionId becomes an empty string, so only items whose
                            // section id is empty get refreshed.
                            activity.articleReaderAdapter?.let { adapter ->
                                val readySectionId = section ?: ""
                                val adapterIssueId = adapter.readerKey
                                AppUtils.logDebug(
                                    logger,
                                    "ArticleReader ($adapterIssueId) -> notifySectionDownload(sectionId: $readySectionId)"
                                )
                                // Refresh every page that belongs to the downloaded section
                                adapter.items.withIndex()
                                    .filter { it.value.section.id == readySectionId }
                                    .map { it.index }
                                    .forEach { index ->
                                        AppUtils.logDebug(
                                            AppLog.logger,
                                            "ArticleReader ($adapterIssueId) -> notifySectionDownload - refreshing page with index $index"
                                        )
                                        // One notifyItemChanged per matching index: if indices 2,
                                        // 3 and 7 belong to the section, those three pages rebind.
                                        adapter.notifyItemChanged(index)
                                    }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
