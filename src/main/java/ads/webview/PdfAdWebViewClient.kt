/*
 * Handles WebView load errors and link clicks for PDF ad pages. The constructor's kind decides how
 * target and listener are cast and used. Kind 1 logs errors under the target string, and kind 0
 * opens clicked links externally through the adapter's activity. Any other kind passes the clicked
 * URL to the listener function.
 */
package ads.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.pdf.PdfAdDocument
import logging.AppLog

/** WebViewClient for the PDF ad pages; [kind] selects how errors and clicked links are handled. */
class PdfAdWebViewClient(
    private val kind: Int,
    private val target: Any,
    private val listener: Any,
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // Only kind 1 adds logging, after super has run, and target must then be a String or the
        // cast throws.
        when (kind) {
            1 -> {
                super.onReceivedError(view, request, error)
                AppLog.logger.logError(
                    "${target as String} -> onReceivedError," +
                        " errorCode=${error?.errorCode}, description=${error?.description}," +
                        " isForMain: ${request?.isForMainFrame}, url: ${request?.url}",
                )
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        when (kind) {
            0 -> {
                // A null request throws here, and kind 0 needs target to be a PdfAdapter and
                // listener to be a PdfAdDocument.
                val url = request!!.url.toString()
                val activity = (target as PdfAdapter).activity
                if (activity != null) {
                    val statsId = (listener as PdfAdDocument).statsId
                    AppLog.logger.logInfo("PDF/PdfActivity -> onMPSAdPageClicked statsId: $statsId, url: $url")
                    activity.readerSettings.openExternalUrl(
                        activity,
                        url,
                        AdPageLinkOpenedCallback(activity, statsId),
                    )
                }
                // Returns true even when the activity is null, so the WebView never loads the
                // clicked URL itself.
                true
            }
            else -> {
                // A null request or URL skips the listener but still returns true.
                request?.url?.let { (listener as (String) -> Unit).invoke(it.toString()) }
                true
            }
        }
}
