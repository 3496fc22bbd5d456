package webauth

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.error.MissingParameterException
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Hands an MPS.checkAboUserAndOauthLogin:// [url] (the tokens of an OAuth login the page did) to
 * the login manager's OAuth2 login, as the live content screen does; its outcome goes to the auth
 * screen as its LoginView. A url that lacks a required token is logged and dropped.
 */
class OAuthUrlLoginCallback(
    private val client: AuthWebViewClient,
    private val url: Uri,
) : () -> Unit {

    override fun invoke() {
        val activity = client.activityRef?.get() ?: return
        AppLog.logger.info("AuthActivity -> checkAboUserAndOauthLogin")
        activity.lifecycleScope.launch {
            try {
                client.service.handleOAuth2UrlAction(url, activity)
            } catch (e: MissingParameterException) {
                AppLog.logger.error(e, "AuthActivity -> checkAboUserAndOauthLogin: ${e.message}")
            }
        }
    }
}
