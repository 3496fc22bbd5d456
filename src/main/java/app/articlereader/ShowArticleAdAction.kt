package app.articlereader

import android.webkit.WebView
import app.model2.ArticleReaderAdContent
import logging.AppLog
import org.json.JSONObject

/**
 * Shows the article reader's ad ([adContent], "articlereader_ad_content") in the article page of
 * [webView] once its url is known: the ad page is appended below the article as a full-width frame
 * [ArticleReaderAdContent.height] CSS pixels high. Called by
 * [ArticleWebViewClient.onPageFinished] with the ad url built for the current article.
 */
class ShowArticleAdAction(
    private val adContent: ArticleReaderAdContent,
    private val webView: WebView,
) : (String) -> Unit {

    override fun invoke(adUrl: String) {
        AppLog.debug("ArticleReader -> showAdContent: ${webView.tag}, $adUrl, height=${adContent.height}")
        // The url is quoted as a JavaScript string literal, so quotes in it cannot end the script.
        val script = "(function() {" +
            "var frame = document.createElement('iframe');" +
            "frame.src = " + JSONObject.quote(adUrl) + ";" +
            "frame.style.width = '100%';" +
            "frame.style.height = '" + adContent.height + "px';" +
            "frame.style.border = '0';" +
            "document.body.appendChild(frame);" +
            "})();"
        webView.evaluateJavascript(script, null)
    }
}
