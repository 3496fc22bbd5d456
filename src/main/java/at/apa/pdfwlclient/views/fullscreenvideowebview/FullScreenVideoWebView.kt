/*
 * Sets up a WebView that, outside the layout editor, enables JavaScript, DOM storage, Safe
 * Browsing, wide viewports and overview loading, and installs a CustomViewChromeClient as its
 * chrome client.
 */
package at.apa.pdfwlclient.views.fullscreenvideowebview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import app.articlereader.CustomViewChromeClient

class FullScreenVideoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyle) {

    init {
        // Layout editor previews skip all setup, so the tag stays unset there.
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.safeBrowsingEnabled = true
            webChromeClient = CustomViewChromeClient(context, 1)
            tag = "FullScreenVideoWebView"
        }
    }
}
