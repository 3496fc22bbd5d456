package app.dashboard

import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launch block of [DashboardWebViewClient.reloadContent]: builds the web widget's URL with its
 * parameters (on the caller's IO scope), remembers it as the client's current URL and loads it
 * into the widget's web view on the main thread. A widget that is gone by then loads nothing.
 */
class ReloadDashboardWidgetTask(private val client: DashboardWebViewClient) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = client.navigator.getDashboardWebWidgetUrl(client.widgetData.url)
        client.currentUrl = url
        withContext(Dispatchers.Main) {
            (client.widgetRef.get() as WidgetViewWebView?)?.webView?.loadUrl(url)
        }
    }
}
