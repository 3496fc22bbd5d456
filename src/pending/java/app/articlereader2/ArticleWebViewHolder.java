package app.articlereader2;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.webview.ArticleReaderWebView;
import at.apa.pdfwlclient.util.articlereader.SynchronousJavascriptInterface;

import app.archive.ArchiveOpener;
import app.articlereader.ArticleWebViewClient;
import app.bridge.WebMessageListenerBridge;
import app.callbacks.WebMessageCallback;
import app.errors.Errors;
import app.webmessages.WebFeatureFlags;
import app.webmessages.WebMessageHandler;
import app.webmessages.WebViewProviderFactoryHolder;
import app.webview.FeatureSupport;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * View holder for one article page: the article web view plus a no-content text view.
 */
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
    // The JavaScript interface is exposed under the name it reports for itself.
    webView.addJavascriptInterface(synchronousJavascriptInterface, synchronousJavascriptInterface.getInterfaceName());
    webView.setWebViewClient(articleWebViewClient);
    if (FeatureSupport.isSupported("WEB_MESSAGE_LISTENER")) {
      Set origins = ArchiveOpener.setOf("*");
      new WebMessageCallback(5);
      // A second check runs against the installed WebView. Failing it always ends construction
      // with an exception.
      if (!WebFeatureFlags.messageListener.isSupportedByWebView()) {
        Errors.throwUnsupported("This method is not supported by the current version of the framework and the current WebView APK");
        throw null;
      }
      WebViewProviderBoundaryInterface provider = WebViewProviderFactoryHolder.factory.createWebView(this.articleWebView);
      String[] allowedOrigins = (String[]) origins.toArray(new String[0]);
      WebMessageHandler handler = new WebMessageHandler();
      // Messages on mpsSlideshowScrolling are accepted from any origin, given as "*", and handed
      // to a new WebMessageHandler.
      provider.addWebMessageListener("mpsSlideshowScrolling", allowedOrigins, new WebMessageListenerBridge(handler));
    }
  }
}
