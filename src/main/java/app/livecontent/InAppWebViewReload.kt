package app.livecontent

import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity

/**
 * The page could not be loaded for want of a connection (reloadPending is set first): the
 * no-connection view is shown, and onConnectionAvailable reloads the page and hides it again.
 */
fun InAppWebViewActivity.reloadContent() {
    binding.noConnection.rootLayout.visibility = android.view.View.VISIBLE
}
