/*
 * Adapts one page-change callback type to many owners: the constructor's kind picks a branch in
 * each override, and target is cast to the owner type that branch expects, so a mismatched kind
 * and target fails with a ClassCastException at the first event. Selection events do most of the
 * work, from PDF page bookkeeping and download reordering to dots indicators, tabs, stats and
 * slideshow resets. Scroll progress reaches only kind 7, and scroll state changes only kinds 6 and
 * 7. Kinds 0 and 8 keep the last selected position on their target, so the next selection can
 * reset the page being left.
 */
package app.debug

import at.apa.pdfreader.PDFView
import at.apa.pdfwlclient.ui.main.dashboard.widgets.AutoScrollViewPager2
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewLatestIssuesPager
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewRssFeed
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity
import at.apa.pdfwlclient.views.DotsIndicatorView
import bindings.BindingHolder
import errors.Failures
import bb.StatsEvent
import indicator.IndicatorHolder
import logging.AppLog
import app.newsticker.NewsTickerFragment
import pager.PageChangeCallback
import app.personal.PersonalFragment
import scroll.ScrollStateHandler
import stats.TrackingEvent
import app.util3.AppUtils
import viewbinding.ActivityClientSettingsTestBinding
import java.util.ConcurrentModificationException

/**
 * Forwards page change events to [target]; [kind] selects how the target is handled.
 * Kind 7 holds a list of callbacks and dispatches every event to each of them.
 */
class PageChangeForwarder(
  val kind: Int,
  val target: Any,
) : PageChangeCallback()
{
    /**
     * The no-argument form builds a kind 7 forwarder over a new empty list with room for three
     * callbacks; only callbacks placed in that list receive events.
     */
    constructor() :
      this(7, ArrayList<PageChangeCallback>(3))

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    {
        // Every kind other than 7 ignores scroll progress.
        when(this.kind)
        {
            7 -> {
                try
                {
                    val callbacks = this.target as ArrayList<*>
                    // The size is read once before the loop, so dispatch walks indices 0 until
                    // that count, in list order.
                    val size = callbacks.size
                    var index = 0
                    while(index < size)
                    {
                        val callback = callbacks[index]
                        index++
                        (callback as PageChangeCallback).onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                }
                catch(error : ConcurrentModificationException)
                {
                  // A ConcurrentModificationException during dispatch is passed to
                  // Failures.illegalState with the rule that the list must not change while events
                  // are dispatched.
                  Failures.illegalState("Adding and removing callbacks during dispatch to callbacks is not supported", error)
                }
            }
        }
    }

    override fun onPageSelected(position: Int)
    {
        // Kinds 0 to 8 have their own branches; any other kind treats target as an IndicatorHolder
        // and only moves its dots indicator to position.
        when(this.kind)
        {
            // Kind 0 works on a PDFView: a move to a new position updates the view model, reorders
            // pending downloads and resets the page view just left, while a repeat selection of
            // the same position skips all of that.
            0 -> {
                val logger = AppLog.logger
                logger.debug("PDF/PdfView -> ViewPager2 -> onPageSelected: $position")
                val pdfView = this.target as PDFView
                val pdfAdapter = pdfView.adapter
                if(pdfAdapter != null)
                {
                    logger.debug("PDF/PDFAdapter -> onPageSelected newPosition: $position, prevPagePos: ${pdfAdapter.lastPosition}")
                    val previousPosition = pdfAdapter.lastPosition
                    if(position != previousPosition)
                    {
                        logger.debug("PDF/PDFAdapter -> onPageSelected: resetPreviousPage -> previousPosition: $previousPosition, newPosition: $position")
                        val activity = pdfAdapter.activity
                        // Without an activity the view model work is skipped, but the old page
                        // view is still reset and lastPosition still advances.
                        if(activity != null)
                        {
                            logger.debug("PDF/PdfActivity -> onPageChanged currentAdapterIndex: $position, lastAdapterIndex: ${pdfAdapter.lastPosition}")
                            val viewModel = activity.viewModel
                            // pageItems is indexed by adapter position; its pair holds the page
                            // ids shown there, and its first id is the one reported to the
                            // tracker.
                            val pagedoc = viewModel.pageItems[position]
                            viewModel.currentIndex = position
                            viewModel.currentPages = pagedoc.pair
                            logger.debug("PDF/PdfViewModel -> onPageChanged currentPageIds: ${viewModel.currentPages}, currentAdapterIndex: $position, apaDoc: $pagedoc")
                            viewModel.tracker.setCurrentPage("PDF", viewModel.pdfId, viewModel.currentPages.first)
                            viewModel.updateCrashlyticsKeys(false)
                            viewModel.logPageStats(position)
                            viewModel.sendTimedStats(true)
                            val issue = viewModel.currentIssue
                            if(issue != null)
                            {
                                // Pages of all sub-issues in order, so the indexes below are
                                // positions across the whole issue.
                                val pages = ArrayList(issue.subIssues.flatMap { subIssue -> subIssue.subIssuePages })
                                // The current page is the first issue page matching either id of
                                // the shown pair; if none matches, or that page is complete,
                                // downloads keep their order.
                                val currentPage = pages.firstOrNull { page ->
                                    page.id == viewModel.currentPages.first || page.id == viewModel.currentPages.second
                                }
                                if(currentPage != null)
                                {
                                    val pageId = currentPage.id
                                    if(!currentPage.isComplete)
                                    {
                                        val loadableItemIds = ArrayList<String>()
                                        // pageIndex cannot be negative, since currentPage came
                                        // from the same list by the same id.
                                        val pageIndex = pages.indexOfFirst { page -> page.id == pageId }
                                        // Pages around the current one, nearest first
                                        val downloadOrderByIds = arrayListOf(
                                            pageIndex, pageIndex + 1, pageIndex - 1, pageIndex + 2, pageIndex - 2, pageIndex + 3, pageIndex - 3
                                        ).filter { index -> index >= 0 && index < pages.size }
                                        AppLog.logger.debug(
                                            "PDF/PdfViewModel -> resortPageDownload for page $pageId with index $pageIndex and downloadOrderByIds $downloadOrderByIds"
                                        )
                                        // Example: pageIndex 1 in a 4-page issue keeps 1, 2, 0, 3.
                                        // Each incomplete page adds its sub-issue id the first
                                        // time that sub-issue appears, then its own id; incomplete
                                        // A and C in S1 and D in S2, visited in that order, give
                                        // S1, A, C, S2, D.
                                        for(page in pages.slice(downloadOrderByIds))
                                            if(!page.isComplete)
                                            {
                                                if(!loadableItemIds.contains(page.subIssueId))
                                                    loadableItemIds.add(page.subIssueId)
                                                loadableItemIds.add(page.id)
                                            }
                                        // When every nearby page is complete, nothing is sent to
                                        // the download manager.
                                        if(loadableItemIds.isNotEmpty())
                                        {
                                            AppLog.logger.debug("PDF/PdfViewModel -> resortPageDownload loadableItemIds: $loadableItemIds")
                                            viewModel.downloadManager.resortDownloads(issue.id, loadableItemIds)
                                        }
                                    }
                                }
                            }
                        }
                        // lastPosition still names the page being left here, so its view is reset;
                        // updating lastPosition before this step would reset the newly selected
                        // page instead.
                        val documentView = pdfAdapter.viewsByTag["PDF_VIEW_${pdfAdapter.lastPosition}"]?.get()
                        if(documentView != null)
                        {
                            AppLog.logger.debug("PDF/PDFDocumentView -> ${documentView.viewTag} -> resetView")
                            documentView.gridRenderer.reset()
                            if(!documentView.isFullScale())
                                documentView.leaveZoomState()
                        }
                        pdfAdapter.lastPosition = position
                    }
                }
                // Navigation buttons refresh on every selection, including repeats and when the
                // adapter is null.
                pdfView.updateNavigationButtons()
            }
            // Each selection restarts the auto-scroll schedule, but only while auto-scrolling is
            // enabled.
            1 -> {
                val pager = this.target as AutoScrollViewPager2
                if(pager.autoScrollEnabled)
                    pager.scheduleAutoScroll()
            }
            // The dots always follow position; the title changes only when the
            // DASHBOARD_USE_MUTATION_FOR_WIDGETTITLE asset reads true (default "false"), the
            // response has an entry at position, and its name is non-empty.
            2 -> {
                val pager = this.target as WidgetViewLatestIssuesPager
                AppUtils.logDebug(AppLog.logger, "WidgetViewLatestIssuesPager (${pager.widget.id}) -> WidgetViewLatestIssuesPager OnPageChangeCallback onPageSelected: $position")
                ((pager.binding.secondary as BindingHolder).dotsIndicator as DotsIndicatorView).setCurrentIndex(position)
                val issueResponse = pager.issueResponse
                if(issueResponse != null
                    && pager.assetsHelper.getBoolean("DASHBOARD_USE_MUTATION_FOR_WIDGETTITLE", "false")
                    && position < issueResponse.size)
                {
                    val issueName = issueResponse[position].issueName
                    if(issueName.isNotEmpty())
                        pager.setIssueTitle(issueName)
                }
            }
            3 -> {
                (((this.target as WidgetViewRssFeed).binding.secondary as ActivityClientSettingsTestBinding).dotsIndicator as DotsIndicatorView).setCurrentIndex(position)
            }
            // pendingScrollPosition is written first and then used as the channel index, so the
            // tracked channel is the one at position.
            4 -> {
                AppLog.logger.debug("NewsTickerFragment OnPageChangeCallback onPageSelected: $position")
                val newsTicker = this.target as NewsTickerFragment
                newsTicker.pendingScrollPosition = position
                val statsHandler = newsTicker.statsHandler
                val channelId = newsTicker.viewModel.channels[newsTicker.pendingScrollPosition].id
                val channelTitle = newsTicker.viewModel.channels[newsTicker.pendingScrollPosition].title
                val event = StatsEvent.PresentNewsTickerChannel
                statsHandler.sendEvent(TrackingEvent(event, channelId, channelTitle, null, null, null))
            }
            5 -> {
                AppLog.logger.debug("## PersonalFragment -> OnPageChangeCallback onPageSelected: $position")
                val personal = this.target as PersonalFragment
                // Assigns only on a real change, so reselecting the current tab leaves selectedTab
                // untouched.
                if(position != personal.selectedTab)
                    personal.selectedTab = position
            }
            // The handler gets update(false) on selection and again on scroll state changes; the
            // position is not used.
            6 -> {
                (this.target as ScrollStateHandler).update(false)
            }
            7 -> {
                try
                {
                    // Same fan-out as in onPageScrolled, passing the selected position to each
                    // callback in turn.
                    val callbacks = this.target as ArrayList<*>
                    val size = callbacks.size
                    var index = 0
                    while(index < size)
                    {
                        val callback = callbacks[index]
                        index++
                        (callback as PageChangeCallback).onPageSelected(position)
                    }
                }
                catch(error : ConcurrentModificationException)
                {
                  Failures.illegalState("Adding and removing callbacks during dispatch to callbacks is not supported", error)
                }
            }
            8 -> {
                AppLog.logger.debug("Slideshow -> onPageSelected: pos=$position")
                val activity = this.target as SlideshowActivity
                activity.onPageChanged(position)
                activity.updateControls(true)
                val previousPosition = activity.previousPosition
                // -1 means no page was selected before, so the first selection resets nothing; the
                // reference or the view it yields may also be missing, and then nothing is reset
                // either.
                if(previousPosition != -1)
                {
                    val reference = activity.adapter.viewHolderRefs.get(previousPosition)
                    if(reference != null)
                    {
                        val touchImageView = reference.get()
                        if(touchImageView != null)
                        {
                            touchImageView.w = 1.0f
                            touchImageView.f()
                        }
                    }
                }
                // Stored last, so the page shown now is the one reset on the next change.
                activity.previousPosition = position
            }
            else -> {
                ((this.target as IndicatorHolder).dotsIndicator as DotsIndicatorView).setCurrentIndex(position)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int)
    {
        // Only kinds 6 and 7 react to scroll state changes, and only kind 7 passes the state value
        // on.
        when(this.kind)
        {
            6 -> {
                (this.target as ScrollStateHandler).update(false)
            }
            7 -> {
                try
                {
                    // Same fan-out as in onPageScrolled, forwarding the state to each callback in
                    // turn.
                    val callbacks = this.target as ArrayList<*>
                    val size = callbacks.size
                    var index = 0
                    while(index < size)
                    {
                        val callback = callbacks[index]
                        index++
                        (callback as PageChangeCallback).onPageScrollStateChanged(state)
                    }
                }
                catch(error : ConcurrentModificationException)
                {
                  Failures.illegalState("Adding and removing callbacks during dispatch to callbacks is not supported", error)
                }
            }
        }
    }
}
