/*
 * Exposes three @JavascriptInterface methods that a WebView page can call; each logs through
 * Timber and forwards to its matching Kotlin callback, doing nothing when that callback is null.
 * The callbacks are fixed at construction and only read afterwards.
 */
package app.dashboard.widget;

import android.webkit.JavascriptInterface;


public final class WebInterface {

    public final kotlin.jvm.functions.Function1 openUrlCallback;
    public final kotlin.jvm.functions.Function0 closeCallback;
    public final kotlin.jvm.functions.Function1 openDocumentCallback;

    // Each set bit in i leaves the matching callback unset.
    public WebInterface(kotlin.jvm.functions.Function1 openUrlCallback, kotlin.jvm.functions.Function0 closeCallback, kotlin.jvm.functions.Function1 openDocumentCallback, int i) {
        // For example, i = 5 (bits 1 and 4) keeps only closeCallback, and i = 0 keeps all three.
        kotlin.jvm.functions.Function1 openUrl = (1 & i) != 0 ? null : openUrlCallback;
        kotlin.jvm.functions.Function0 close = (2 & i) != 0 ? null : closeCallback;
        kotlin.jvm.functions.Function1 openDocument = (4 & i) != 0 ? null : openDocumentCallback;
        this.openUrlCallback = openUrl;
        this.closeCallback = close;
        this.openDocumentCallback = openDocument;
    }

    @JavascriptInterface
    public final void openInternalWebBrowser(String str) {
        // getClass throws NullPointerException for a null URL, so a null never reaches the log or
        // the callback.
        str.getClass();
        timber.log.Timber.Forest.d("WeekliWebInterface -> openInternalWebBrowser interface ".concat(str));
        kotlin.jvm.functions.Function1 function1 = this.openUrlCallback;
        if (function1 != null) {
            function1.invoke(str);
        }
    }

    @JavascriptInterface
    public final void closeDocumentViewer() {
        timber.log.Timber.Forest.d("WeekliWebInterface -> closeDocumentViewer");
        kotlin.jvm.functions.Function0 function0 = this.closeCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @JavascriptInterface
    public final void openDocumentViewer(String str, int i, int i2) {
        timber.log.Timber.Forest.d("WeekliWebInterface -> openDocumentViewer");
        kotlin.jvm.functions.Function1 function1 = this.openDocumentCallback;
        if (function1 != null) {
            // Only str is forwarded; i and i2 are not passed on.
            function1.invoke(str);
        }
    }
}
