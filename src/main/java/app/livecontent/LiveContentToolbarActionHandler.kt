/*
 * Turns a pick in the overflow menu into a step on the fragment's WebView: refresh, back, forward,
 * share, or open in an external app. Each branch reads the fragment's webView and urlHelper
 * directly, so webView must already be set when this runs. Share and open both strip sensitive
 * parameters from the url before it leaves the app.
 */
package app.livecontent

import android.content.Intent
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog

/**
 * Carries out the action picked in the live content overflow menu on the web view of [fragment].
 */
class LiveContentToolbarActionHandler(private val fragment: LiveContentWebViewFragment) {

    fun onToolbarAction(toolbarAction: ToolbarAction) {
        when (toolbarAction) {
            ToolbarAction.REFRESH -> {
                // When offline, the user sees a snackbar and an inline offline page in the
                // WebView, and no reload is attempted.
                if (!fragment.connected) {
                    AppUtils.showSnackbarFromResource(fragment.requireActivity(), R.string.livecontent_update_not_possible_toastmessage).show()

                    // The offline text is placed into the page template's placeholder.
                    val s = String.format(
                        fragment.requireActivity().resources.getString(R.string.livecontent_website_message_with_placeholder),
                        fragment.requireContext().getString(R.string.livecontent_website_message_offline)
                    )
                    fragment.webView.loadData(s, "text/html", "utf-8")
                    return
                }
                // Reloads through the fragment, which does nothing but log if the WebView is not
                // set up yet.
                fragment.reload()
            }
            ToolbarAction.BACK -> {
                // Back and forward do nothing when the WebView has no history in that direction.
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack()
                }
            }
            ToolbarAction.FORWARD -> {
                if (fragment.webView.canGoForward()) {
                    fragment.webView.goForward()
                }
            }
            ToolbarAction.SHARE -> {
                val url = fragment.webView.url
                if (url != null) {
                    val urlHelper = fragment.urlHelper
                    var shareUrl = urlHelper.stripSensitiveParams(url)
                    // An optional replacement from the client settings rewrites the stripped url,
                    // for example to swap an in-app host for a public one.
                    val replaceEntry = urlHelper.clientSettingsHelper.clientSettings.liveContentShareUrlReplacement
                    if (replaceEntry != null) {
                        // Every occurrence is replaced, and case must match exactly.
                        val replacedShareUrl = shareUrl.replace(replaceEntry.oldValue, replaceEntry.newValue, false)
                        AppLog.debug("UrlHelper -> prepareLiveContentShareUrl replace shareUrl from: $shareUrl, to: $replacedShareUrl")
                        shareUrl = replacedShareUrl
                    }

                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareUrl)
                        type = "text/plain"
                    }
                    // A null title lets the system chooser use its default heading.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    fragment.requireActivity().startActivity(shareIntent)
                }
            }
            ToolbarAction.OPEN_EXTERNAL -> {
                val url = fragment.webView.url
                if (url != null) {
                    val externalUrl = fragment.urlHelper.stripSensitiveParams(url)
                    // The url is stripped before opening, and nothing is done when the open
                    // completes.
                    fragment.urlHelper.openExternalUrl(fragment.requireContext(), externalUrl) {}
                }
            }
        }
    }
}
