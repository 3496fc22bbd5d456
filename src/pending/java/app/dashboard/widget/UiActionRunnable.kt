/*
 * Runs one of two UI steps picked by type: 0 prepares a WidgetViewWebView's web view and client,
 * any other type stores value on the player reached through obj; obj must fit the type or its cast
 * throws.
 */
package app.dashboard.widget

import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView

class UiActionRunnable(val type: Int, val obj: Any?, val value: Boolean) : Runnable {
    override fun run() {
        when (type) {
            0 -> (obj as WidgetViewWebView).run {
                val webViewClient = dashboardWebViewClient
                val view = webView
                webViewClient.webView = view
                view.setBackgroundColor(0x00000000)
                if (value) {
                    webViewClient.reloadContent()
                }
                setupWidget()
            }

            else -> {
                val player = (obj as h7.z_2).b.t
                // Skips the write and the call after it when value is already set.
                if (player.Y != value) {
                    player.Y = value
                    player.l.f(23, p6.u_2(1, value))
                }
            }
        }
    }
}
