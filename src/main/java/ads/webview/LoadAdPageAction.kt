package ads.webview

import android.webkit.WebView
import app.pdf.PdfAdDocument

/**
 * Loads the ad page [adDocument] into [webView]; posted by the PDF adapter once the WebView of
 * an ad item is bound and set up.
 */
class LoadAdPageAction(
    private val webView: WebView,
    private val adDocument: PdfAdDocument,
) : Runnable {
    override fun run() {
        webView.loadUrl(adDocument.url)
    }
}
