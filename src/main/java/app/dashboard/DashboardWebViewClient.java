/*
 * Drives the WebView of a dashboard widget. When a page finishes it shows the view and marks the
 * page loaded, and a failed main-frame host lookup is reported to the widget as no connection.
 * Once loaded, link clicks become widget actions instead of navigations. The widget is reached
 * through a weak reference, so every callback checks it for null and skips the widget call once it
 * has been collected.
 */
package app.dashboard;


import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView;

import kotlinx.coroutines.BuildersKt;

import java.lang.ref.WeakReference;
import java.util.Locale;

import logging.AppLog;

import app.issues2.ClientSettingsHelper;

import app.util3.UrlHelper;

import widget.model.WidgetConfig;

import kotlin.text.StringsKt;

public final class DashboardWebViewClient extends WebViewClient {
    public WebView webView;
    public final WidgetConfig widgetData;
    /**
     * Held weakly so the client does not keep the WidgetViewWebView alive; get() may return null
     * at any callback.
     */
    public final WeakReference widgetRef;
    public final ClientSettingsHelper urlResolver;

    public final UrlHelper navigator;
    public String currentUrl;
    /**
     * Only ever set to true here, on a main-frame host lookup failure.
     */
    public boolean hasLoadError;
    /**
     * Switches shouldOverrideUrlLoading from letting the WebView navigate to handing links to the
     * widget.
     */
    public boolean pageLoaded;

    public DashboardWebViewClient(UrlHelper navigator, ClientSettingsHelper urlResolver, WidgetConfig widgetData, WeakReference widgetRef) {
        this.navigator = navigator;
        this.urlResolver = urlResolver;
        this.widgetData = widgetData;
        this.widgetRef = widgetRef;
    }

    /**
     * Starts ReloadDashboardWidgetTask with this client on the IO dispatcher in a new scope and
     * returns without waiting.
     */
    public void reloadContent() {
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadDashboardWidgetTask(this));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        AppLog.logger.log("DashboardWebViewClient -> onPageFinished: " + url);
        // The view is made visible only after a page has finished loading.
        view.setVisibility(View.VISIBLE);
        this.pageLoaded = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        AppLog.logger.logError("DashboardWebViewClient -> onReceivedError: " + this.widgetData.name + ", errorCode=" + error.getErrorCode() + ", description=" + error.getDescription() + ", isForMain: " + request.isForMainFrame() + ", url: " + request.getUrl());
        // Only a failed host lookup for the main frame counts as no connection. Errors for
        // subresources are only logged.
        if (error.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP && request.isForMainFrame()) {
            this.hasLoadError = true;
            WidgetViewWebView widgetContainer = (WidgetViewWebView) this.widgetRef.get();
            if (widgetContainer != null) {
                widgetContainer.onNoInternetConnection();
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        AppLog.logger.logError("DashboardWebViewClient -> onReceivedHttpError: " + this.widgetData.name + ", reasonPhrase=" + errorResponse.getReasonPhrase() + ", statusCode=" + errorResponse.getStatusCode() + ", request=" + request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = null;
        Uri requestUrl;
        // A null request or URL leaves url null, so it skips the reload check and, once the page
        // has loaded, null is passed to the widget.
        if (!(request == null || (requestUrl = request.getUrl()) == null)) {
            url = requestUrl.toString();
        }
        AppLog.logger.log("DashboardWebViewClient -> shouldOverrideUrlLoading: " + url);

        // Links with the reload scheme are handed to the widget itself
        if (url != null) {
            if (StringsKt.startsWith(url.toLowerCase(Locale.getDefault()), "MPS.reload://".toLowerCase(Locale.getDefault()), false)) {
                WidgetViewWebView widgetContainer = (WidgetViewWebView) this.widgetRef.get();
                if (widgetContainer == null) {
                    return true;
                }
                widgetContainer.onCancel();
                return true;
            }
        }
        // Returning false lets the WebView load the URL itself, which covers navigations made
        // before the first page finishes.
        if (!this.pageLoaded) {
            return false;
        }
        WidgetViewWebView widgetContainer2 = (WidgetViewWebView) this.widgetRef.get();
        if (widgetContainer2 != null) {
            widgetContainer2.setUrlActionToBeOpened(url);
            widgetContainer2.dispatchEvent(this.widgetData.paidContentType);
        }
        // true stops the WebView from navigating; the widget decides what to open.
        return true;
    }
}
