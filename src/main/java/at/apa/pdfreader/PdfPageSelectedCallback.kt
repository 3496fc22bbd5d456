package at.apa.pdfreader

import androidx.viewpager2.widget.ViewPager2
import logging.AppLog

/**
 * The PDF reader's page pager: when another page is selected, the reader's view model moves to
 * it (visible page ids, reading position, Crashlytics keys, page and timed statistics), the
 * downloads of the pages around it are moved to the front while it is incomplete, and the page
 * just left is reset to full scale. The navigation buttons are refreshed on every selection.
 */
class PdfPageSelectedCallback(private val pdfView: PDFView) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val logger = AppLog.logger
        logger.debug("PDF/PdfView -> ViewPager2 -> onPageSelected: $position")
        val pdfAdapter = pdfView.adapter
        if (pdfAdapter != null) {
            logger.debug("PDF/PDFAdapter -> onPageSelected newPosition: $position, prevPagePos: ${pdfAdapter.lastPosition}")
            val previousPosition = pdfAdapter.lastPosition
            // The page work runs only when the selection actually moves; selecting the same
            // position again only refreshes the navigation buttons.
            if (position != previousPosition) {
                logger.debug("PDF/PDFAdapter -> onPageSelected: resetPreviousPage -> previousPosition: $previousPosition, newPosition: $position")
                val activity = pdfAdapter.activity
                if (activity != null) {
                    logger.debug("PDF/PdfActivity -> onPageChanged currentAdapterIndex: $position, lastAdapterIndex: ${pdfAdapter.lastPosition}")
                    val viewModel = activity.viewModel
                    // position must be a valid index into the page items, or this throws.
                    val pagedoc = viewModel.pdfItems[position]
                    viewModel.currentIndex = position
                    viewModel.currentPages = Pair(pagedoc.pair.first as String, pagedoc.pair.second as String?)
                    logger.debug("PDF/PdfViewModel -> onPageChanged currentPageIds: ${viewModel.currentPages}, currentAdapterIndex: $position, apaDoc: $pagedoc")
                    viewModel.preferencesHelper.setLastClickedArticleId2("PDF", viewModel.issueId, viewModel.currentPages.first)
                    viewModel.updateCrashlyticsKeys(false)
                    viewModel.logPageStats(position)
                    viewModel.sendTimedStats(true)
                    val issue = viewModel.currentIssue
                    if (issue != null) {
                        // All sub-issues are flattened into one list, so neighbouring indexes can
                        // cross sub-issue boundaries.
                        val pages = ArrayList(issue.subIssues.flatMap { subIssue -> subIssue.subIssuePages })
                        val currentPage = pages.firstOrNull { page ->
                            page.id == viewModel.currentPages.first || page.id == viewModel.currentPages.second
                        }
                        // Downloads are reordered only while the current page is still incomplete.
                        if (currentPage != null && !currentPage.isComplete) {
                            val pageId = currentPage.id
                            val loadableItemIds = ArrayList<String>()
                            val pageIndex = pages.indexOfFirst { page -> page.id == pageId }
                            // Pages around the current one, nearest first
                            val downloadOrderByIds = arrayListOf(
                                pageIndex, pageIndex + 1, pageIndex - 1, pageIndex + 2, pageIndex - 2, pageIndex + 3, pageIndex - 3
                            ).filter { index -> index >= 0 && index < pages.size }
                            AppLog.logger.debug(
                                "PDF/PdfViewModel -> resortPageDownload for page $pageId with index $pageIndex and downloadOrderByIds $downloadOrderByIds"
                            )
                            for (page in pages.slice(downloadOrderByIds))
                                if (!page.isComplete) {
                                    // Each sub-issue id goes in once, just before its first
                                    // incomplete page.
                                    if (!loadableItemIds.contains(page.subIssueId))
                                        loadableItemIds.add(page.subIssueId)
                                    loadableItemIds.add(page.id)
                                }
                            // Resorting is skipped when every nearby page is already complete.
                            if (loadableItemIds.isNotEmpty()) {
                                AppLog.logger.debug("PDF/PdfViewModel -> resortPageDownload loadableItemIds: $loadableItemIds")
                                viewModel.issueLoader.resortDownloads(issue.id, loadableItemIds)
                            }
                        }
                    }
                }
                // lastPosition still names the page being left. Its renderer and zoom are reset so
                // it shows at full scale when revisited.
                val documentView = pdfAdapter.viewsByTag["PDF_VIEW_${pdfAdapter.lastPosition}"]?.get()
                if (documentView != null) {
                    AppLog.logger.debug("PDF/PDFDocumentView -> ${documentView.viewTag} -> resetView")
                    documentView.gridRenderer.reset()
                    if (!documentView.isFullScale)
                        documentView.leaveZoomState()
                }
                // After the lookup above, which still needs the old position.
                pdfAdapter.lastPosition = position
            }
        }
        // This runs even when the adapter is null or the position did not change.
        pdfView.updateNavigationButtons()
    }
}
