/*
 * Dispatches a tap on an article reader tool-menu row to the matching action, reaching the reader
 * through the menu builder's controller and its host. Each branch reads the reader's current
 * issue, article and web view at click time, so it acts on whatever article is showing when
 * tapped. Sharing and bookmarking run as coroutines on the reader's lifecycle scope, printing goes
 * through the print helper's own web view, and the PDF and search branches start other screens.
 * Small private extensions at the end map the issue and news item fields onto the names the print
 * and search branches use.
 */
package app.articlereader2

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import app.audio.playlist.PlayerMode
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import audio.AudioPlayerLauncher
import at.apa.pdfwlclient.ui.search.SearchActivity
import extensions.findByName
import kotlinx.coroutines.launch
import android.content.Intent
import android.os.Bundle
import at.apa.pdfwlclient.pdfreader.PdfActivity
import printing.PrintWebViewClient
import printing.PrintHelper
import app.statistics3.AnalyticsEvent as ArticleStatsEvent
import bb.StatsEvent as StatsAction

/**
 * Click on one row of the article reader's tool menu: runs the row's tool ([type]) in the reader
 * that the menu's listener belongs to, then posts the menu's follow-up action 200 ms later.
 */
class ArticleToolClickListener(
    private val builder: ArticleMenuBuilder,
    private val type: ArticleToolType,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The controller's host must be an ArticleReaderActivity, since the cast below is
        // unchecked.
        builder.menuController?.let { mC ->
            val ac = mC.host as ArticleReaderActivity
            timber.log.Timber.Forest.d("ArticleReader (${ac.currentIssueId}) -> popupWindowMenuListener -> onMenuItemClick ${type.name}")
            when (type) {
                ArticleToolType.TTS -> {
                    // There are three outcomes: no loaded articles gives the generic error, and an
                    // issue not yet fully downloaded gives the not-loaded hint. Otherwise the
                    // player starts at the current article. If the issue itself is null, the ==
                    // false check fails and the player starts.
                    val hasItems = ac.issueContent?.newsItemsWithSection?.isNotEmpty() == true
                    if (hasItems) {
                        if (ac.issueContent?.issue?.isFullyDownloaded == false) {
                            ac.showSnackbar(R.string.audio_tts_articlereader_issue_notloadedyet)
                        } else {
                            with(ac) {
                                AudioPlayerLauncher.start(
                                    this,
                                    PlayerMode.ArticleReader,
                                    currentIssueId,
                                    currentNewsItemId
                                )
                            }
                        }
                    } else {
                        ac.showSnackbar(R.string.audio_tts_generic_error)
                    }
                }
                ArticleToolType.SHARE -> {
                    // Sharing happens only when the current article id is found in the loaded
                    // content. The share runs in the reader's lifecycle scope, so it is cancelled
                    // if the reader is destroyed.
                    ac.issueContent?.let { issueContent ->
                        issueContent.findByName(ac.currentNewsItemId)?.let {
                            ac.lifecycleScope.launch { ac.articleReaderPresenter.shareArticle(issueContent.issue, it.newsItem, it.section) }
                        }
                    }
                }
                ArticleToolType.BOOKMARK -> {
                    ac.lifecycleScope.launch { ac.loadNewsItemContent() }
                }
                ArticleToolType.PDFREADER -> {
                    // Articles without a page id do nothing. Otherwise the PDF reader opens at the
                    // article's page by id, with -1 passed as the position, and this reader
                    // finishes, so back does not return to it.
                    ac.getCurrentNewsItem()?.let { item ->
                        if (!TextUtils.isEmpty(item.pageId)) {
                            // Opens the PDF reader at the article's page.
                            val intent = Intent(ac, PdfActivity::class.java)
                            intent.putExtras(Bundle().apply {
                                putString("BUNDLE_ISSUE_ID", ac.currentIssueId)
                                putString("BUNDLE_PAGE_ID", item.pageId)
                                putInt("BUNDLE_PAGE_POSITION", -1)
                            })
                            ac.startActivity(intent)
                            ac.finish()
                        }
                    }
                }
                ArticleToolType.PRINT -> {
                    ac.getCurrentWebView()?.also { webView ->
                        ac.getCurrentNewsItem()?.also { item ->
                            val printHelper = ac.printHelper
                            val title = webView.title
                            val url = webView.url
                            if (url != null) {
                                // For a web view titled "Reader" and an article titled "Budget",
                                // the job name is "Reader - Budget". A null web view title gives
                                // "null - Budget".
                                val jobName = "$title - ${item.title}"
                                timber.log.Timber.Forest.d("PrintHelper -> print document \"%s\" with print api", jobName)
                                // A print web view left from an earlier print is stopped before
                                // the helper's field is replaced with the new one.
                                if (printHelper.printWebView != null) {
                                    timber.log.Timber.Forest.d("PrintHelper -> stopLoading webview")
                                    printHelper.printWebView?.stopLoading()
                                }
                                val printWebView = WebView(ac)
                                printHelper.printWebView = printWebView
                                // File access is turned on so the reader's url can be loaded again
                                // here when it is a file url.
                                printWebView.settings?.allowFileAccess = true
                                printHelper.printWebView?.webViewClient = PrintWebViewClient(url, jobName, ac, printHelper)
                                printHelper.printWebView?.loadUrl(url)
                                // The print event is tracked as soon as the print page starts
                                // loading, not when printing completes.
                                printHelper.statsManager.track(
                                    ArticleStatsEvent(StatsAction.ArticlePrint, item.issueId, articleId = item.articleId)
                                )
                            }
                        }
                    }
                }
                ArticleToolType.SEARCH -> {
                    // Search opens only when content is loaded. It is scoped to the current issue
                    // and labelled with the display name of the issue's first part.
                    ac.issueContent?.let { issueContent ->
                        SearchActivity.start(
                            ac,
                            null,
                            ac.currentIssueId,
                            issueContent.issue.issueParts[0].searchValue()
                        )
                    }
                }
                else -> {}
            }
        }

        // This is posted to the main looper 200 ms after every click, whatever the tool type and
        // even when menuController is null.
        Handler(Looper.getMainLooper()).postDelayed(DismissToolMenuAction(builder), 200)
    }
}

/** The id of the issue the news item belongs to ([app.issue2.NewsItem.owningIssueId]). */
private val app.issue2.NewsItem.issueId: String
    get() = owningIssueId

/** The article id the statistics report ([app.issue2.NewsItem.id]). */
private val app.issue2.NewsItem.articleId: String
    get() = id

/** The issue's parts ([app.issue2.Issue.subIssues]). */
private val app.issue2.Issue.issueParts: List<app.issue2.SubIssue>
    get() = subIssues

/** The name the search shows for the issue part ([app.issue2.SubIssue.displayName]). */
private fun app.issue2.SubIssue.searchValue(): String? = displayName()
