/*
 * Turns an integer action code into a callable that acts on a live-content web-view fragment.
 * Because it implements () -> Unit, it can be stored and run later like a plain lambda. Code 0
 * steps back in the web view, code 1 starts the native login flow, and any other code shows an
 * error snackbar.
 */
package app.livecontent

import at.apa.pdfwlclient.straubing_tagblatt.R
import app.data.AuthViewController
import app.util3.AppUtils

class LiveContentAction(
        private val fragment: LiveContentWebViewFragment,
        private val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            ACTION_GO_BACK -> {
                // Going back happens only when the web view has history, so at the first page this
                // does nothing.
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack()
                }
            }
            ACTION_OPEN_OAUTH_LOGIN_URL -> {
                // The fragment is prepared for login before the auth view opens. The activity cast
                // throws a ClassCastException unless the host is an AppCompatActivity.
                fragment.prepareLogin()
                AuthViewController.openNativeAuthView(fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity, fragment.activityLauncher3)
            }
            else -> {
                // Every code other than the two constants ends here, including negative and
                // unknown values.
                AppUtils.showSnackbarWithOk(
                        AppUtils.showSnackbar(
                                fragment.requireActivity(),
                                String.format(
                                        fragment.requireActivity().getString(
                                                R.string.error_urlaction_not_supported
                                        ),
                                        "MPS.openOauthLogin://"
                                )
                        )
                )
            }
        }
    }

    companion object {
        internal const val ACTION_GO_BACK = 0
        internal const val ACTION_OPEN_OAUTH_LOGIN_URL = 1
    }
}
