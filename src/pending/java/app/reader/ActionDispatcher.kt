/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor's kind
 * picks a branch in invoke, and payload is the object that branch acts on, cast to the type it
 * expects. The largest branch handles an article reader page change: it updates the activity's
 * current item and position, logs, queues downloads of incomplete nearby sections for unsubscribed
 * issues, refreshes the previously shown web view and saves the reading position. Other branches
 * build news widget list entries, flag IO errors, test whether a section's issue list is empty,
 * open accessibility and audio screens, and forward or copy values between objects.
 */
package app.reader

import app.data.SwitchingAuthAction
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.runtime.Composable
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.articlereader.webview.ArticleReaderWebView
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity
import article.ui.NewsItemWithSection
import handlers.IntHandler
import java.io.IOException
import kotlinx.serialization.KSerializer
import logging.AppLog
import model.SectionItem
import app.audio.playlist.PlayerMode
import accessibility.ui.RessortItem
import app.accessibility.AccessibilityShelfFragment
import widget.model.ShelfItem
import storage.FlagHolder
import app.util3.AppUtils

/**
 * Kind, payload and argument must agree for each branch or the casts throw ClassCastException;
 * kind 3 returns a Boolean, kind 9 returns the handler's result, and every other branch returns
 * Unit.
 */
class ActionDispatcher(val kind: Int, val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = payload as ChannelState
                val arg = p1 as m5.h_2

                val newsItems = state.newsItems
                val currentChannel = state.currentChannel
                val count = newsItems.size
                // The lambda captures the list and channel id and fetches the item by index only
                // when composed.
                val itemContent: @Composable m5.f_2.(Int) -> Unit = { idx ->
                    val item = newsItems[idx]
                    NewsWidgetScreens.NewsItemLink(currentChannel.id, item)
                }
                // Every entry is registered under the reserved default item id.
                for (idx in 0 until count) {
                    newsItems[idx]
                    val content: @Composable m5.f_2.() -> Unit = { itemContent(idx) }
                    // Entries are appended in list order, so three news items add three pairs
                    // whose contents render indices 0, 1 and 2, and an empty list adds nothing.
                    arg.a.add(Long.MIN_VALUE to content)
                }
                return Unit
            }
            1 -> {
                val handle = payload as FlagHolder
                // A non-IOException argument makes this cast throw; otherwise the exception itself
                // is not used and only the error flag is set.
                p1 as IOException

                handle.hasErrors = true
                return Unit
            }
            2 -> {
                val self = payload as ArticleReaderActivity
                val innerViewPagerPosition = p1 as Int

                val firebase = self.issueContent
                // Current id and position are set first because logPageChange below reads them
                // from the activity, while oldPositionOfViewpager still holds the previous page.
                val currentNewsItem = firebase?.newsItemsWithSection?.get(innerViewPagerPosition)?.newsItem
                self.currentNewsItemId = currentNewsItem?.id
                self.currentPosition = innerViewPagerPosition
                val currentNewsItemTitle = currentNewsItem?.title

                val tickListener = AppLog.logger
                tickListener.log("ArticleReader (" + self.currentIssueId + ") -> viewPagerPageChanged: position=" + innerViewPagerPosition + ", oldPositionOfViewpager=" + self.oldPositionOfViewpager + ", newsItem=" + currentNewsItemTitle)
                val fbUtil = self.firebaseUtil
                val issueId = self.currentIssueId
                // Missing issue content counts as unsubscribed, and a null item id or calling
                // source is sent as an empty string.
                val isSubscribed = firebase?.issue?.isSubscribed ?: false
                val newsItemId = self.currentNewsItemId ?: ""
                val callingSource = self.callingSource ?: ""
                fbUtil.logPageChange(self.currentPosition, self.oldPositionOfViewpager, issueId, newsItemId, callingSource, isSubscribed)
                val fb2 = self.issueContent
                // Downloads are requested only for an unsubscribed issue; without issue content
                // the whole block is skipped.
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
                    // Positions are checked in the order current, +1, -1, +2, -2, each only inside
                    // 0 until size; for position 3 of 5 items, indices 3, 4, 2 and 1 are checked
                    // and 5 is skipped.
                    if (innerViewPagerPosition < hitsize) {
                        val sc = sectionsList[innerViewPagerPosition].section
                        // An incomplete section adds its subIssueId unless already present, then
                        // its own id, so the list mixes both kinds of id.
                        if (sc.isComplete == false && !sectionsselector.contains(sc.subIssueId)) sectionsselector.add(sc.subIssueId)
                        if (sc.isComplete == false) sectionsselector.add(sc.id)
                    }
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
                    // Nothing is sent when every checked section is complete; the issue id is read
                    // again from issueContent at send time.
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
                    // This still names the page being left, so its web view is found under
                    // "ArticleAdapterView-" plus that position; for old position 2 the key is
                    // ArticleAdapterView-2.
                    val position = self.oldPositionOfViewpager
                    val tag = "ArticleAdapterView-" + position
                    val articleView = adapter.visibleWebViews[tag]?.get() as WebView?
                    AppUtils.logDebug(tickListener, "ArticleReader (" + adapter.readerKey + ") -> Adapter -> getWebViewByPosition (" + position + ") with tag=" + tag + ": webView=" + articleView)
                    if (articleView != null) {
                        val readerWebView = articleView as ArticleReaderWebView
                        // The view is paused, resumed and reloaded before its onPageChange script
                        // runs; no adapter or no view under the tag skips this.
                        readerWebView.onPause()
                        readerWebView.onResume()
                        readerWebView.reload()
                        articleView.loadUrl("javascript:onPageChange()")
                    }
                }
                self.preferencesHelper.saveReadingPosition("HTML", self.currentIssueId, self.currentNewsItemId)
                // Updated last so every step above sees the previous page; the next call treats
                // this position as the old one.
                self.oldPositionOfViewpager = innerViewPagerPosition
                return Unit
            }
            3 -> {
                val shelf = payload as Map<*, *>
                val sectionItem = p1 as SectionItem

                val issues = (shelf[sectionItem.id] as List<*>?)
                // True only when the map holds a list for the section's id and it is empty; a
                // missing key or a non-empty list gives false.
                return issues != null && issues.isEmpty()
            }
            4 -> {
                val resme = payload as y0.o_2
                val r = p1
                // The argument, null included, is passed through unchanged and A's result is
                // dropped.
                resme.A(r)
                return Unit
            }
            5 -> {
                val self = payload as y0.r1_2
                val cause = p1 as Throwable?

                val failure = cq.d0_2.a("Recomposer effect job completed", cause)
                synchronized(self.d) {
                    val job = self.e
                    // With e set, the state goes to ShuttingDown, j gets the failure, s is cleared
                    // and q gets a SwitchingAuthAction of kind 15; otherwise f keeps the failure
                    // and the state goes straight to ShutDown.
                    if (job != null) {
                        self.v.k(null, y0.p1_2.ShuttingDown)
                        job.j(failure)
                        self.s = null
                        job.q(SwitchingAuthAction(15, self, cause))
                    } else {
                        self.f = failure
                        self.v.k(null, y0.p1_2.ShutDown)
                    }
                }
                return Unit
            }
            6 -> {
                val owner = payload as y0.x1_2
                val p1 = p1

                val snapshot = owner.y
                if (owner.y != snapshot) {
                    y0.j1_2.b(
                        "Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions",
                    )
                }

                // The first object is kept alone in v; the second moves both into a new h0_2 in
                // x_3 and clears v; later ones join x_3, so A, B, C leave v=A, then {A,B}, then
                // {A,B,C}.
                val set = owner.x_3
                val single = owner.v
                if (set == null) {
                    if (single == null) {
                        owner.v = p1
                    } else {
                        x.o0_2.a
                        val watchSet = x.h0_2()
                        watchSet.a(single)
                        watchSet.a(p1)
                        owner.x_3 = watchSet
                        owner.v = null
                    }
                } else {
                    if (single != null) {
                        y0.j1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    set.a(p1)
                }
                return Unit
            }
            7 -> {
                val activity = payload as AccessibilityIssueActivity
                val issueTree = p1 as RessortItem

                val DEFAULT_VALUE = AccessibilityIssueActivity.DEFAULT_VALUE
                // Only the section's first item is used; an empty item list starts nothing.
                val firstNewsItem = issueTree.items.firstOrNull()
                if (firstNewsItem != null) {
                    val ttsMode = PlayerMode.Accessibility
                    val internalIssueId = activity.issueId
                    val sectionId = firstNewsItem.ownerId
                    val selectedNewsItemId = firstNewsItem.id
                    val intent = Intent(activity, AudioTTSPlaylistActivity::class.java)
                    val bundle = Bundle()
                    // The extras carry the player mode, issue id, section id taken from the item's
                    // ownerId, and the chosen item id under these exact keys.
                    bundle.putParcelable("BUNLDE_TTSMODE", ttsMode)
                    bundle.putString("BUNDLE_ISSUE_ID", internalIssueId)
                    bundle.putString("BUNDLE_SECTION_ID", sectionId)
                    bundle.putString("BUNDLE_NEWSITEM_ID", selectedNewsItemId)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
                return Unit
            }
            8 -> {
                val fragment = payload as AccessibilityShelfFragment
                val shelfItem = p1 as ShelfItem

                AccessibilityShelfFragment.VERSION_CODE
                val issueId = shelfItem.id
                // Single issues open the accessibility issue screen with the id as EXTRA_ISSUE_ID;
                // other shelf items go to the fragment's openIssue.
                if (shelfItem.isSingleIssue) {
                    val DEFAULT_VALUE = AccessibilityIssueActivity.DEFAULT_VALUE
                    val intent = Intent(fragment.requireActivity(), AccessibilityIssueActivity::class.java)
                    intent.putExtra("EXTRA_ISSUE_ID", issueId)
                    fragment.startActivity(intent)
                } else {
                    fragment.openIssue(issueId)
                }
                return Unit
            }
            9 -> {
                val handler = payload as IntHandler
                // The argument must be an Int, and the handler's return value is returned
                // unchanged.
                return handler.handle(p1 as Int)
            }
            10 -> {
                val holder = payload as zq.w0_2
                val builder = p1 as xq.a_2

                val value = holder.b
                // Overwrites the builder's b with the holder's b.
                builder.b = value
                return Unit
            }
            else -> {
                // Every kind outside 0 to 10 lands here, passing the builder three descriptors
                // named first, second and third, taken in that order from b, c and d.
                val handler = payload as vq.a_2
                val p1 = p1 as xq.a_2

                xq.a_2.a(p1, "first", handler.b.descriptor)
                xq.a_2.a(p1, "second", (handler.c as KSerializer<*>).descriptor)
                xq.a_2.a(p1, "third", (handler.d as KSerializer<*>).descriptor)
                return Unit
            }
        }
    }
}
