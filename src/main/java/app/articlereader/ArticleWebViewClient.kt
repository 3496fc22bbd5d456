/*
 * Takes over the article reader's WebView events. Pages are shown once committed, get the stored
 * text size and an ad once loaded, and have their asset requests answered by an optional
 * WebViewAssetLoader. Every link the page tries to open is caught in shouldOverrideUrlLoading,
 * which matches it against MPS.* prefixes, mailto: and tel:. Each match becomes a scroll of the
 * reader's list, a slideshow, video or browser screen, or a mail or dial intent. Most of these
 * actions need the activity field set beforehand and do nothing while it is null. FilePathLoader
 * serves an issue's files and rewrites html and css, and the extensions at the end supply the ad
 * entries and build the ad url.
 */
package app.articlereader

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity
import at.apa.pdfwlclient.ui.video.VideoActivity
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.model2.ArticleReaderAdContent
import app.newsticker.DismissDialogListener
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import app.util3.AppUtils
import app.util3.UrlHelper
import article.ui.NewsItemWithSection
import app.issue2.Addon
import app.issue2.NewsItem
import app.pdf2.addons
import extensions.findByName
import androidx.appcompat.app.AlertDialog
import bb.StatsEvent
import android.webkit.MimeTypeMap
import androidx.webkit.WebViewAssetLoader
import kotlinx.coroutines.launch
import logging.AppLog
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.GZIPInputStream

/**
 * The client of the reader's article pages: settings holds the stored text size, urlHelper opens
 * links in the in-app or external browser, and articleData supplies the client settings that give
 * the asset domain and the ad entries.
 */
class ArticleWebViewClient(

    private val context: Context,
    private val settings: AppPreferences,
    private val tracker: StatisticsManager,
    private val urlHelper: UrlHelper,
    private val articleData: ClientSettingsHelper) : WebViewClient() {

    /**
     * The reader that navigation, ad loading and addon links act on; exposed as a plain field for
     * Java callers, and while it is null every branch that goes through it is skipped.
     */
    @JvmField
    var activity: ArticleReaderActivity? = null
    /**
     * Answers the page's resource requests when set; while null, every request goes to WebView's
     * default handling.
     */
    var assetLoader: WebViewAssetLoader? = null

    /**
     * The https origin the article pages are served under by [assetLoader]:
     * "https://appassets." + the client's article assets domain (as ArticleReaderActivity builds
     * the loader).
     */
    val assetOrigin: String
        get() = "https://appassets." + articleData.clientSettings.articleReaderAssetsDomain

    /** The statistics manager the link clicks are reported to (read by ArticleLinkHandler). */
    fun getTracker(): StatisticsManager = tracker

    /**
     * Sets the view visible when the new page's content is ready to be drawn, overriding whatever
     * visibility the view had before.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        view?.visibility = View.VISIBLE
    }

    /**
     * After each load, reapplies the reader's text size and, when online, asks the reader to load
     * the first enabled ad for the current article.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        AppLog.debug("ArticleReader -> onPageFinished: %s, %s", view.tag, url)
        // 100 is both the default and the unchanged size, so the page's setFontSize script is only
        // called for other values; for example, a stored 120 loads "javascript:setFontSize(120)".
        if (settings.prefs.getInt("HTMLREADER_CURRENT_TEXT_SIZE", 100) != 100) {
            view.loadUrl(
                "javascript:setFontSize(" + settings.prefs.getInt(
                    "HTMLREADER_CURRENT_TEXT_SIZE",
                    100
                ) + ")"
            )
        }
        // Ads are only requested while the reader reports being online; of the client's ad
        // entries, only the first enabled ArticleReaderAdContent is used.
        if (activity?.isOnline == true) {
            articleData.clientSettings.articleReaderContents?.filterIsInstance<ArticleReaderAdContent>()
                ?.firstOrNull { it.enabled }?.let { adContentItem ->
                    activity?.let { readerActivity ->
                        val content = adContentItem.content
                        // Passed to loadAdContent as its showAd function, which is called with the
                        // finished ad url.
                        val callback = ShowArticleAdAction(adContentItem, view)
                        // The current article is looked up by its id in the issue content; without
                        // issue content or a matching item, no ad is loaded.
                        readerActivity.issueContent?.let { issueContent ->
                            issueContent.findByName(readerActivity.currentNewsItemId)?.let { newsItemWithSection ->
                                readerActivity.lifecycleScope.launch {
                                    readerActivity.loadAdContent(content, newsItemWithSection, callback)
                                }
                            }
                        }
                    }
                }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // A response from the asset loader is returned at once; a null from it falls through to
        // the default handling below.
        assetLoader?.let {
            val url: Uri = request.url
            it.shouldInterceptRequest(url)?.let { response -> return response }
        }
        return super.shouldInterceptRequest(view, request)
    }


    /**
     * Handles every link itself and returns true, so the WebView never navigates on its own, even
     * for a null request. Prefixes are matched ignoring case and checked in this order, so the
     * first matching branch wins.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { uri ->
            val url = uri.toString()
            AppUtils.logDebug(AppLog, "ArticleReader -> shouldOverrideUrlLoading: ${view?.tag}, $url")

            if (url.startsWith("MPS.gotoarticle://", true)) {
                activity?.scrollToNewsItem(url.replace("MPS.gotoarticle://", "", true))

            } else if (url.startsWith("MPS.gotofirstarticle://", true)) {
                // Position 0 is the first article of the issue.
                activity?.linearLayoutManager?.scrollToPosition(0)

            } else if (url.startsWith("MPS.gotolastarticle://", true)) {
                // The last article's index is the list size minus one; with no issue content
                // nothing is scrolled.
                activity?.issueContent?.let { issueContent ->
                    val index = issueContent.newsItemsWithSection.size - 1
                    activity?.linearLayoutManager?.scrollToPosition(index)
                }

            } else if (url.startsWith("MPS.gotonextarticle://", true)) {
                // Scrolls one position past the reader's current position; the only guard is that
                // the issue has at least one article.
                activity?.let { activity ->
                    activity.issueContent?.let { issueContent ->
                        if (issueContent.newsItemsWithSection.isNotEmpty()) {
                            (activity.binding.articlereaderRecyclerview as OrientationAwareRecyclerView).scrollToPosition(
                                activity.currentPosition + 1
                            )
                        }
                    }
                }

            } else if (url.startsWith("MPS.gotopreviousarticle://", true)) {
                // Scrolls one position before the reader's current position, under the same
                // non-empty guard as the next-article case.
                activity?.let { activity ->
                    activity.issueContent?.let { issueContent ->
                        if (issueContent.newsItemsWithSection.isNotEmpty()) {
                            (activity.binding.articlereaderRecyclerview as OrientationAwareRecyclerView).scrollToPosition(
                                activity.currentPosition - 1
                            )
                        }
                    }
                }
            } else if (url.startsWith("MPS.gotosection://", true)) {
                // The rest of the url is an ownerId; the reader scrolls to the first article with
                // that ownerId, and nothing happens if none matches.
                activity?.let { activity ->
                    val ownerId = url.replace("MPS.gotosection://", "", true)
                    val newsItems: List<NewsItemWithSection> =
                        activity.issueContent?.newsItemsWithSection ?: emptyList()
                    for (newItemWithSection: NewsItemWithSection in newsItems) {
                        val newsItem = newItemWithSection.newsItem
                        if (newsItem.ownerId == ownerId) {
                            activity.scrollToNewsItem(newsItem.id)
                            break
                        }
                    }
                }

            } else if (url.startsWith("MPS.openLinkExternal://", true)) {
                // External links get an ArticleLinkHandler built with 1, internal ones below with
                // 0.
                urlHelper.openExternalUrl(context, url, ArticleLinkHandler(this, 1))

            } else if (url.startsWith("MPS.openLinkInternal://", true)) {
                // authHeaderType is read from the link's query and is null when absent.
                val authHeaderType = uri.getQueryParameter("authHeaderType")
                // Differs from the Simple variant below only in the third argument, false here and
                // true there.
                urlHelper.openInternalUrlInAppBrowser(
                    context,
                    url,
                    false,
                    authHeaderType = authHeaderType,
                    callback = ArticleLinkHandler(this, 0)
                )

            } else if (url.startsWith("MPS.openLinkInternalSimple://", true)) {
                val authHeaderType = uri.getQueryParameter("authHeaderType")
                urlHelper.openInternalUrlInAppBrowser(
                    context,
                    url,
                    true,
                    authHeaderType = authHeaderType,
                    callback = ArticleLinkHandler(this, 0)
                )
            } else if (url.startsWith("MPS.addon://", true)) {
                var customKey = url.replaceFirst("MPS.addon://", "", true)
                val addon = try {
                    if (customKey.contains("#")) customKey =
                        customKey.substring(0, customKey.indexOf("#"))
                    activity?.currentNewsItem?.addons?.find { it.addonId == customKey }
                } catch (e: Exception) {
                    AppLog.error(e, "Exception getting Addon: ${e.message}")
                    null
                }
                if (addon != null) {
                    // An addon without a type, or with a type other than the four below, is
                    // ignored.
                    addon.type?.let { addonType ->
                        when (addonType) {
                            "slideshow" -> {
                                var slideshowNumber = -1
                                if (url.contains("#")) {
                                    val numberPosition: Int =
                                        url.indexOf("#") + 1
                                    try {
                                        slideshowNumber =
                                            url.substring(numberPosition).toInt()
                                    } catch (exception: NumberFormatException) {
                                        AppLog.warning("slideshowNumber: NumberFormatException")
                                    }
                                }
                                AppLog.debug("Slideshow -> url: $url, position: $slideshowNumber")
                                activity?.let {
                                    // Slideshows are only opened online; offline the user gets a
                                    // cancelable dialog instead.
                                    if (it.isOnline) {
                                        if (addonType.equals("slideshow", true)) {
                                            SlideshowActivity.start(
                                                it,
                                                it.currentIssueId,
                                                it.currentNewsItemId,
                                                slideshowNumber,
                                                addon.addonId
                                            )
                                        }
                                    } else {
                                        // The dialog's OK button is wired to a
                                        // DismissDialogListener built with 9, the same as in the
                                        // video branch.
                                        val builder = AlertDialog.Builder(it)
                                        val message = it.resources.getString(
                                            R.string.addon_slideshow_offline_dialog
                                        )
                                        builder.setMessage(message)
                                        builder.setCancelable(true)
                                        builder.setPositiveButton(
                                            R.string.ok,
                                            DismissDialogListener(9)
                                        )
                                            .create()
                                            .show()
                                    }
                                }
                            }
                            "video" -> {
                                activity?.let {
                                    AppLog.debug("ArticleReader (${it.currentIssueId}) -> startVideoActivity: $addon")
                                    if (it.isOnline) {
                                        if (addonType.equals("video", true)) {
                                            // The extras carry the addon id and its owning issue
                                            // id under these keys, spelled as they stand.
                                            val bundle = Bundle()
                                            bundle.putString(
                                                "BUNLDE_ADDONID",
                                                addon.addonId
                                            )
                                            bundle.putString(
                                                "BUNDLE_ISSUE_ID",
                                                addon.owningIssueId
                                            )

                                            val intent = Intent(it, VideoActivity::class.java)
                                            intent.putExtras(bundle)
                                            (it).startActivity(intent)

                                            // The video open is reported only when the current
                                            // article is known, with the addon id as object
                                            // detail.
                                            it.currentNewsItem?.let { newsItem ->
                                                val stats = (it).statsManager
                                                stats.sendEvent(
                                                    AnalyticsEvent(
                                                        StatsEvent.ArticleOpenAddonVideo,
                                                        (it).currentIssueId,
                                                        articleId = newsItem.id,
                                                        objectDetail = addon.addonId
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // Offline, videos are not started and a cancelable dialog
                                        // explains why.
                                        val builder = AlertDialog.Builder(it)
                                        val message = it.resources.getString(
                                            R.string.addon_video_offline_dialog
                                        )
                                        builder.setMessage(message)
                                        builder.setCancelable(true)
                                        builder.setPositiveButton(
                                            R.string.ok,
                                            DismissDialogListener(9)
                                        )
                                            .create()
                                            .show()
                                    }
                                }
                            }
                            "articleLink" -> {
                                activity?.let {
                                    val targetKey = addon.customKey
                                    AppLog.debug("ArticleReader (${it.currentIssueId}) -> openArticleLinkAddon: $addon")
                                    // Finds the list position of the article whose customKey
                                    // equals the addon's customKey; the loop runs over every item,
                                    // so the last match wins, and -1 means none was found.
                                    var index = -1
                                    it.issueContent?.newsItemsWithSection?.forEachIndexed { position, item ->
                                        if (item.newsItem.customKey == targetKey) {
                                            index = position
                                        }
                                    }
                                    // A found article is scrolled to; otherwise a warning is
                                    // logged and a snackbar says the article was not found.
                                    if (index != -1) {
                                        it.linearLayoutManager.scrollToPosition(index)
                                    } else {
                                        AppLog.warning("ArticleReader (${it.currentIssueId}) -> openArticleLinkAddon -> newsItem with customKey $targetKey not found!")
                                        AppUtils.snackbar(it, R.string.deeplink_article_not_found).show()
                                    }
                                }
                            }
                            "weblink" -> {
                                activity?.let {
                                    AppLog.debug("ArticleReader (${it.currentIssueId}) -> openLinkAddon: $addon")
                                    // The online state is passed on, and AddonWeblinkStatsCallback
                                    // is built with the reader and the addon.
                                    it.urlHelper.openAddonLink(
                                        it,
                                        addon,
                                        it.isOnline,
                                        AddonWeblinkStatsCallback(it, addon)
                                    )
                                }
                            }
                        }
                    }
                } else {
                    AppLog.warning("ArticleReader -> handleMpsAddon -> parseAddon for $url returned null")
                }

            } else if (url.startsWith("MPS.showSlideshow://", true)) {
                val readerActivity = activity
                // The images query holds comma-separated paths; whitespace is removed first, so
                // "a.jpg, b.jpg" gives ["a.jpg", "b.jpg"].
                val imagesString = Uri.parse(url).getQueryParameter("images")
                if (readerActivity != null && imagesString != null) {
                    val imageString = imagesString.filterNot { it.isWhitespace() }
                    val imagePaths = imageString.split(",")
                    if (imagePaths.isNotEmpty()) {
                        // Without a position query the slideshow gets -1; a given position is
                        // parsed as an integer.
                        var position = -1

                        Uri.parse(url).getQueryParameter("position")?.let {
                            position = it.toInt()
                        }
                        SlideshowActivity.start(
                            readerActivity,
                            readerActivity.currentIssueId,
                            readerActivity.currentNewsItemId,
                            position,
                            imagePaths = ArrayList(imagePaths),
                            title = readerActivity.currentNewsItem?.title
                        )
                    } else {
                        AppLog.warning("ArticleReader -> handleMpsOpenSlideshow -> imagePaths is empty")
                    }
                }

            } else if (url.startsWith("MPS.showImageAddons://", true)) {
                val parsedUri = Uri.parse(url)
                val readerActivity = activity
                // The ids query holds comma-separated addon ids, passed on as addonIds; without a
                // position query the slideshow starts at 0.
                val idsString = parsedUri.getQueryParameter("ids")
                if (readerActivity != null && idsString != null) {
                    val ids = idsString.split(",")
                    if (idsString.isNotEmpty()) {
                        var position = 0
                        parsedUri.getQueryParameter("position")?.let {
                            position = it.toInt()
                        }
                        SlideshowActivity.start(
                            readerActivity,
                            readerActivity.currentIssueId,
                            readerActivity.currentNewsItemId,
                            position,
                            addonIds = ArrayList(ids)
                        )
                    } else {
                        AppLog.warning("ArticleReader -> handleMpsShowImageAddons -> ids are empty")
                    }
                }
            } else if (url.startsWith("mailto:", true)) {
                // The mailto link is turned into a send intent of type message/rfc822; recipient
                // and cc go in as one-element arrays, and cc is null when the link has none.
                val mailTo = MailTo.parse(url)
                val i = Intent(Intent.ACTION_SEND)
                i.type = "message/rfc822"
                i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                i.putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
                i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
                context.startActivity(i)

            } else if (url.startsWith("tel:", true)) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                context.startActivity(dialIntent)

            } else {
                // Any other url, for example a plain http link, opens externally with the same
                // handler as MPS.openLinkExternal.
                urlHelper.openExternalUrl(context, url, ArticleLinkHandler(this, 1))
            }
        }
        // Returned for every request, including those no branch could act on.
        return true
    }
}

/** The reader's current news item ([ArticleReaderActivity.getCurrentNewsItem]). */
private val ArticleReaderActivity.currentNewsItem: NewsItem?
    get() = getCurrentNewsItem()

/**
 * The app's path handler for an issue's download [directory]: serves the files below it, with the
 * file:// references removed from html and css.
 */
class FilePathLoader(directory: File) : WebViewAssetLoader.PathHandler {

    // Canonical once, so that it can be compared with the canonical paths of requested files.
    private val directory: String = directory.canonicalPath

    // Returns the file for a path relative to directory, or null when the file is outside it,
    // missing, not a regular file or fails to load.
    override fun handle(path: String): WebResourceResponse? {
        try {
            // Resolving the canonical file removes ".." and links, so a path such as "../x" that
            // leads outside directory fails the startsWith check.
            val canonicalFile = File(directory, path).canonicalFile
            if (canonicalFile.startsWith(directory) && canonicalFile.exists()
                && canonicalFile.isFile
            ) {
                // The lowercased text after the last dot, or "" without a dot; the mime type is
                // null for extensions MimeTypeMap does not know.
                val extension = canonicalFile.name.substringAfterLast('.', "").lowercase()
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                // Other files are streamed as they are, while html and css are read fully as UTF-8
                // text.
                val stream: InputStream = if (!listOf("html", "css").contains(extension)) {
                    FileInputStream(canonicalFile)
                } else {
                    // html and css are served with their file:// references removed
                    val text = InputStreamReader(FileInputStream(canonicalFile), Charsets.UTF_8)
                        .use { reader -> reader.readText() }
                    ByteArrayInputStream(text.replace("file://", "", false).toByteArray(Charsets.UTF_8))
                }
                // Every response names UTF-8 as its encoding, including binary files.
                return WebResourceResponse(mimeType, "UTF-8", stream)
            }
        } catch (e: Exception) {
            // Errors are only logged; the method then returns null so the request is not answered
            // here.
            AppLog.error(e, "FilePathLoader -> handle -> error loading file for path: $path")
        }
        return null
    }
}

/**
 * The client's ad entries ([app.model2.ClientSettings.ads]), among which the article reader's ad
 * slot ([ArticleReaderAdContent], "articlereader_ad_content") is looked up.
 */
private val app.model2.ClientSettings.articleReaderContents: List<Any?>?
    get() = ads

/** The ad page shown below the article ([ArticleReaderAdContent.url]). */
private val ArticleReaderAdContent.content: String
    get() = url

/**
 * Builds the ad url for the article [article] from the ad entry's [url] (the device's region and
 * the article's section as MPS_RESSORT, [UrlHelper.appendRegionRessortParams]) and hands it to
 * [showAd], which puts the ad into the article page.
 */
private suspend fun ArticleReaderActivity.loadAdContent(
    url: String,
    article: NewsItemWithSection,
    showAd: (String) -> Unit
) {
    // Adds the region and the article's section name to the ad entry's url.
    val adUrl = urlHelper.appendRegionRessortParams(url, article.section.name)
    AppLog.debug("ArticleReader ($currentIssueId) -> loadAdContent: $adUrl")
    // The ad url reaches the page only through showAd, on the coroutine that called this function.
    showAd(adUrl)
}
