package app.articlereader2

import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView

/**
 * Listener of the article page's "mpsSlideshowScrolling" messages: while the page reports that a
 * slideshow inside the article is being swiped ("true"), the reader's article list stops taking
 * over the gesture on touch down (OrientationAwareRecyclerView.cancelOnDown), so the swipe moves
 * the slideshow and not to the next article; "false" gives the list its paging back.
 */
class SlideshowScrollingListener : WebViewCompat.WebMessageListener {
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy,
    ) {
        var parent = view.parent
        while (parent != null && parent !is OrientationAwareRecyclerView) {
            parent = (parent as? View)?.parent
        }
        (parent as? OrientationAwareRecyclerView)?.cancelOnDown = message.data == "true"
    }
}
