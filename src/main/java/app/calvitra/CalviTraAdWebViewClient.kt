package app.calvitra

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.AppLog

/**
 * Client of the ad web view of a calvitra row: a link clicked in the ad is not loaded by the web
 * view but handed to [onLinkClicked] as its URL; a failed load is logged under the row's web view
 * tag [tag].
 */
class CalviTraAdWebViewClient(
    private val tag: String,
    private val onLinkClicked: (String) -> Unit,
) : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        AppLog.logger.logError(
            "$tag -> onReceivedError, errorCode=${error?.errorCode}, description=${error?.description}," +
                " isForMain: ${request?.isForMainFrame}, url: ${request?.url}"
        )
    }

    /** A request without a URL is skipped, but the web view still doesn't load it. */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.url?.let { onLinkClicked(it.toString()) }
        return true
    }
}
