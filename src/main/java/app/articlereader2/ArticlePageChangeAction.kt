package app.articlereader2

import android.webkit.WebView
import article.ui.NewsItemWithSection
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.articlereader.webview.ArticleReaderWebView
import app.util3.AppUtils
import logging.AppLog

/**
 * Runs when the article reader snaps to another article (position in the reader's list): updates
 * the current article, logs the page change, queues the downloads of the current and neighbouring
 * sections that are still incomplete (issues without a subscription), sends the page and timed
 * article events, reloads the web view of the page being left and stores the reading position.
 */
class ArticlePageChangeAction(private val activity: ArticleReaderActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val self = activity
        val innerViewPagerPosition = p1

        val firebase = self.issueContent
        // A null issueContent leaves the id and title null. The page change is still
        // logged with an empty item id.
        val currentNewsItem = firebase?.newsItemsWithSection?.get(innerViewPagerPosition)?.newsItem
        self.currentNewsItemId = currentNewsItem?.id
        self.currentPosition = innerViewPagerPosition
        val currentNewsItemTitle = currentNewsItem?.title

        val tickListener = AppLog.logger
        tickListener.log("ArticleReader (" + self.currentIssueId + ") -> viewPagerPageChanged: position=" + innerViewPagerPosition + ", oldPositionOfViewpager=" + self.oldPositionOfViewpager + ", newsItem=" + currentNewsItemTitle)
        val fbUtil = self.firebaseUtil
        val issueId = self.currentIssueId
        val isSubscribed = firebase?.issue?.isSubscribed ?: false
        val newsItemId = self.currentNewsItemId ?: ""
        val callingSource = self.callingSource ?: ""
        fbUtil.logPageChange(self.currentPosition, self.oldPositionOfViewpager, issueId, newsItemId, callingSource, isSubscribed)
        val fb2 = self.issueContent
        // Only issues without a subscription fetch content on demand. Subscribed issues
        // skip this block.
        if (fb2 != null && !fb2.issue.isSubscribed) {
            // Collect the current page and up to two neighbours on each side that still need downloading.
            val sectionsselector = ArrayList<String?>()
            // The current page's subIssueId is added first when its section is incomplete,
            // so the checks below never add it a second time.
            val currentSection = firebase?.newsItemsWithSection?.get(innerViewPagerPosition)
            val subIssueId = currentSection?.section?.subIssueId
            if (subIssueId != null && currentSection?.section?.isComplete == false) {
                sectionsselector.add(subIssueId)
            }
            AppUtils.logDebug(tickListener, "ArticleReader (" + self.currentIssueId + ") -> downloadNeighbours position: %s", innerViewPagerPosition)
            val size = firebase?.newsItemsWithSection?.size
            val sectionsList = firebase?.newsItemsWithSection ?: emptyList<NewsItemWithSection>()
            val hitsize = size ?: 0
            if (innerViewPagerPosition < hitsize) {
                val sc = sectionsList[innerViewPagerPosition].section
                // A null isComplete counts as complete, so only an explicit false queues a
                // download.
                if (sc.isComplete == false && !sectionsselector.contains(sc.subIssueId)) sectionsselector.add(sc.subIssueId)
                if (sc.isComplete == false) sectionsselector.add(sc.id)
            }
            // Pages are checked in the order current, +1, -1, +2, -2. At position 0 with 3
            // pages, that queues pages 0, 1 and 2. Section ids are not deduplicated.
            val innerViewPagerPositionp1 = innerViewPagerPosition + 1
            if (innerViewPagerPositionp1 < hitsize) {
                val sc = sectionsList[innerViewPagerPositionp1].section
                if (sc.isComplete == false && !sectionsselector.contains(sc.subIssueId)) sectionsselector.add(sc.subIssueId)
                if (sc.isComplete == false) sectionsselector.add(sc.id)
            }
            val innerViewPagerPositionm1 = innerViewPagerPosition - 1
            if (innerViewPagerPositionm1 >= 0) {
                val sc = sectionsList[innerViewPagerPositionm1].section
                if (sc.isComplete == false && !sectionsselector.contains(sc.subIssueId)) sectionsselector.add(sc.subIssueId)
                if (sc.isComplete == false) sectionsselector.add(sc.id)
            }
            val innerViewPagerPositionp2 = innerViewPagerPosition + 2
            if (innerViewPagerPositionp2 < hitsize) {
                val sc = sectionsList[innerViewPagerPositionp2].section
                if (sc.isComplete == false && !sectionsselector.contains(sc.subIssueId)) sectionsselector.add(sc.subIssueId)
                if (sc.isComplete == false) sectionsselector.add(sc.id)
            }
            val innerViewPagerPositionm2 = innerViewPagerPosition - 2
            if (innerViewPagerPositionm2 >= 0) {
                val sc = sectionsList[innerViewPagerPositionm2].section
                if (sc.isComplete == false && !sectionsselector.contains(sc.subIssueId)) sectionsselector.add(sc.subIssueId)
                if (sc.isComplete == false) sectionsselector.add(sc.id)
            }
            // Nothing is requested when every nearby section is complete, or when no
            // subIssueId was found.
            if (sectionsselector.isNotEmpty()) {
                val issue = self.issueContent?.issue
                if (issue != null) {
                    val issueLoader = self.issueLoader
                    issueLoader.downloadItems(issue.id, sectionsselector)
                }
            }
        }

        self.analyseAndLogPageEvents2()
        self.sendTimedArticleEvent(true)
        val adapter = self.articleReaderAdapter
        if (adapter != null) {
            // This still holds the page being left, because it is only updated at the end.
            // The view reloaded here is the previous page's view, not the new one.
            val position = self.oldPositionOfViewpager
            val tag = "ArticleAdapterView-" + position
            val articleView = adapter.visibleWebViews[tag]?.get() as WebView?
            AppUtils.logDebug(tickListener, "ArticleReader (" + adapter.readerKey + ") -> Adapter -> getWebViewByPosition (" + position + ") with tag=" + tag + ": webView=" + articleView)
            if (articleView != null) {
                val readerWebView = articleView as ArticleReaderWebView
                readerWebView.onPause()
                readerWebView.onResume()
                readerWebView.reload()
                // The script runs after the reload request on the same view.
                articleView.loadUrl("javascript:onPageChange()")
            }
        }
        // The stored position uses the new item id, which is null if no item was found.
        self.preferencesHelper.saveReadingPosition("HTML", self.currentIssueId, self.currentNewsItemId)
        // This must stay last: the logging and the view lookup above read the previous
        // position.
        self.oldPositionOfViewpager = innerViewPagerPosition
    }
}
/**
 * Whether the issue is fully downloaded ([app.issue2.Issue.isFullyDownloaded]); only an issue that
 * is not has its neighbouring sections fetched on page change.
 */
private val app.issue2.Issue.isSubscribed: Boolean
    get() = isFullyDownloaded

/** Records the page change as Crashlytics keys ([app.util3.CrashlyticsReporter.setArticleReaderCustomKeys]). */
private fun app.util3.CrashlyticsReporter.logPageChange(
    currentPosition: Int,
    oldPositionOfViewpager: Int,
    issueId: String,
    currentNewsItemId: String?,
    caller: String?,
    isFullyDownloaded: Boolean,
) = setArticleReaderCustomKeys(currentPosition, oldPositionOfViewpager, issueId, currentNewsItemId, caller, isFullyDownloaded)
