/*
 * Shows each news item of the list as an article page in a RecyclerView row, loading its offline
 * HTML into the row's web view when that file exists in the issue's download folder and showing a
 * no-content view when it does not. Each page load runs in an adapter-owned coroutine on the main
 * thread: privacy setup first, then the URL load. visibleWebViews records the web views with a
 * page loading, keyed by the position tag set on bind, and entries leave again when the row is
 * recycled.
 */
package app.articlereader2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.privacy2.PrivacyManager
import app.articlereader.ArticleWebViewClient
import app.util3.FileHelper
import app.util3.UrlHelper
import app.util3.logDebug
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.webview.ArticleReaderWebView
import at.apa.pdfwlclient.util.articlereader.SynchronousJavascriptInterface
import article.ui.NewsItemWithSection
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.WebViewFeatureInternal
import androidx.webkit.internal.WebViewGlueCommunicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference

class ArticleAdapter(
    val readerKey: String,
    private val fileHelper: FileHelper,
    private val newsItemsMapper: PrivacyManager,
    private val webResponseCache: UrlHelper,
    private val urlRedirector: ArticleWebViewClient,
    private val javascriptInterface: SynchronousJavascriptInterface,
    private val baseAssetFileResolver: (Boolean) -> Unit,
) : Adapter<ArticleWebViewHolder>() {

    /**
     * SupervisorJob keeps one failed load from cancelling the other loads, and Dispatchers.Main
     * matters because web views may only be touched on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Positions passed to onBindViewHolder index into this list, and getItemCount reports its
     * size.
     */
    var items = emptyList<NewsItemWithSection>()

    /**
     * The references are weak, so this map does not keep a web view alive on its own.
     */
    val visibleWebViews = mutableMapOf<String, WeakReference<ArticleReaderWebView>>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ArticleWebViewHolder, position: Int) {
        val noContent = holder.noContentView
        // Every bind hides the web view again, and the tag carries the position, so position 3
        // gives "ArticleAdapterView-3", the key used in visibleWebViews.
        val webView = holder.articleWebView.apply {
            visibility = View.INVISIBLE
            tag = "ArticleAdapterView-$position"
        }
        timber.log.Timber.Forest.logDebug("ArticleReader ($readerKey) -> onBindViewHolder: ${webView.tag}")

        val item = items[position]
        val newsItem = item.newsItem

        // 1. Try to load offline content
        val indexFile = File(
            fileHelper.getIssuesDownloadDir2(newsItem.owningIssueId)
                .toString() + File.separator + newsItem.directory + File.separator + newsItem.html
        )

        timber.log.Timber.Forest.logDebug("ArticleReader ($readerKey) -> Directory of NewsItem: ${indexFile.absolutePath}")
        // Here the web view stays invisible, is not registered and gets no URL.
        if (!indexFile.exists()) {
            // No offline content available
            noContent.visibility = View.VISIBLE
        } else {
            // The cast holds because the tag was set to a string just above.
            visibleWebViews[webView.tag as String] = WeakReference(webView)
            timber.log.Timber.Forest.logDebug("ArticleReader ($readerKey) -> Adapter -> onBindViewHolder visibleWebViews=${visibleWebViews.keys.toList()}")

            // Offline content
            scope.launch {
                // launch returns at once, so the page loads after onBindViewHolder has finished.
                newsItem.load(webView, newsItemsMapper)
            }
            noContent.visibility = View.GONE
        }
    }

    /**
     * Loads the article into [webView] from its issue's download folder, through the reader's
     * asset loader, which serves "/issue/<issueId>/" from that folder: the page is
     * <asset origin>/issue/<issueId>/<directory>/<html> (the same file onBindViewHolder checks).
     * The privacy settings (consent) are applied to the web view first.
     */
    private fun app.issue2.NewsItem.load(webView: ArticleReaderWebView, privacyManager: PrivacyManager) {
        privacyManager.setupWebView(webView)
        val url = urlRedirector.assetOrigin + "/issue/" + owningIssueId + "/" + directory + "/" + html
        timber.log.Timber.Forest.logDebug("ArticleReader ($readerKey) -> load ${webView.tag}: $url")
        webView.loadUrl(url)
    }

    /**
     * Each holder gets this adapter along with the shared redirector and JavaScript interface.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleWebViewHolder {
        return ArticleWebViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.articlereader_adapter, parent, false),
            urlRedirector,
            javascriptInterface,
        )
    }

    override fun onViewRecycled(holder: ArticleWebViewHolder) {
        val view = holder.articleWebView
        // Detach the web message listener before the view is reused
        if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
                throw UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
                return
            }
            // Removes the listener that was registered under the name "mpsSlideshowScrolling".
            WebViewGlueCommunicator.getFactory().createWebView(view).removeWebMessageListener("mpsSlideshowScrolling")
        }
        // For a row whose file was missing, nothing was registered, so this removal does nothing.
        visibleWebViews.remove(view.tag)
        timber.log.Timber.Forest.logDebug("ArticleReader ($readerKey) -> Adapter -> onViewRecycled(tag: ${view.tag}, visibleWebViews=${visibleWebViews.keys.toList()}")
    }
}
