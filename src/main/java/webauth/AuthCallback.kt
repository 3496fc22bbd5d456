package webauth

import app.data.AuthViewController
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * The AppAuth side of the auth view's login actions, run by [launchWithCallbacks]: kind 2 opens
 * the AppAuth (OAuth) login for MPS.openOauthLogin://, as the live content screen does; kinds 0, 1
 * and 3 answer the actions MPS.checkAboUserAndLogin://, MPS.checkAboUserAndOauthLogin:// and
 * MPS.openOauthLogin:// that do not fit this case with the "action not supported" snackbar.
 * Nothing runs once the screen is gone.
 */
class AuthCallback(
    private val client: AuthWebViewClient,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        val activity = client.activityRef?.get() ?: return
        when (kind) {
            2 -> AuthViewController.openNativeAuthView(activity, activity.appAuthLauncher)
            else -> {
                val action = when (kind) {
                    0 -> "MPS.checkAboUserAndLogin://"
                    1 -> "MPS.checkAboUserAndOauthLogin://"
                    else -> "MPS.openOauthLogin://"
                }
                AppUtils.showSnackbarWithOk(
                    AppUtils.showSnackbar(
                        activity,
                        String.format(activity.getString(R.string.error_urlaction_not_supported), action)
                    )
                )
            }
        }
    }
}
