/*
 * Holds an article page's web view and its no-content label, and wires the web view once per
 * holder. It registers the given JavaScript interface under that interface's own name and sets the
 * article web view client. Where the WebView supports web message listeners, it also attaches a
 * SlideshowScrollingListener for messages sent under the name mpsSlideshowScrolling.
 */
package app.articlereader2;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.webview.ArticleReaderWebView;
import at.apa.pdfwlclient.util.articlereader.SynchronousJavascriptInterface;

import kotlin.collections.SetsKt;
import app.articlereader.ArticleWebViewClient;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebMessageListenerAdapter;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.WebViewFeature;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class ArticleWebViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public final ArticleReaderWebView articleWebView;
  
  public final TextView noContentView;
  
  public ArticleWebViewHolder(ArticleAdapter adapter, View itemView, ArticleWebViewClient articleWebViewClient, SynchronousJavascriptInterface synchronousJavascriptInterface) {
    super(itemView);
    View foundWebView = itemView.findViewById(R.id.articleWebView);
    this.articleWebView = (ArticleReaderWebView)foundWebView;
    View foundNoContent = itemView.findViewById(R.id.articlereader_nocontent_tv);
    this.noContentView = (TextView)foundNoContent;
    ArticleReaderWebView webView = this.articleWebView;
    webView.addJavascriptInterface(synchronousJavascriptInterface, synchronousJavascriptInterface.getInterfaceName());
    webView.setWebViewClient(articleWebViewClient);
    // Without the feature the holder is still built, but it receives no slideshow scrolling
    // messages.
    if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
      // The single pattern "*" accepts messages from pages of any origin.
      Set origins = SetsKt.setOf("*");
      WebViewCompat.WebMessageListener listener = new SlideshowScrollingListener();
      // If the installed WebView provider lacks the listener, an UnsupportedOperationException
      // leaves the constructor and no holder is created.
      if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
        throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
      }
      // Registration goes through the provider's boundary interface for this web view. The origin
      // set becomes a String array, and the listener is wrapped in a WebMessageListenerAdapter
      // behind a reflection invocation handler.
      WebViewProviderBoundaryInterface provider = WebViewGlueCommunicator.getFactory().createWebView(this.articleWebView);
      String[] allowedOrigins = (String[]) origins.toArray(new String[0]);
      WebMessageListenerAdapter handler = new WebMessageListenerAdapter(listener);
      provider.addWebMessageListener("mpsSlideshowScrolling", allowedOrigins, BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(handler));
    }
  }
}
