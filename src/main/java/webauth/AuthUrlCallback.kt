package webauth

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.util3.AppUtils
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Logs in with the abo credentials of an MPS.checkAboUserAndLogin:// [url] (aboNo with aboPassword
 * or aboToken), as the live content screen does for the same action: a tokenSSO in the url is
 * stored first, and the login's outcome goes to the auth screen as its LoginView.
 */
class AuthUrlCallback(
    private val url: Uri,
    private val client: AuthWebViewClient,
) : () -> Unit {

    override fun invoke() {
        val activity = client.activityRef?.get() ?: return
        val aboNo = url.getQueryParameter("aboNo")
        val aboPassword = url.getQueryParameter("aboPassword")
        val aboRefreshToken = url.getQueryParameter("aboToken")
        AppUtils.logDebug(AppLog.logger, "AuthActivity -> checkAboUserAndLogin: aboNo: $aboNo, hasRefreshToken: ${aboRefreshToken != null}")
        url.getQueryParameter("tokenSSO")?.let { ssoToken ->
            AppUtils.logDebug(AppLog.logger, "AuthActivity -> checkAboUserAndLogin: tokenSSO received")
            client.service.userSettings.prefs.edit().putString("TOKEN_SSO", ssoToken).apply()
        }
        // Only an abo number with a password or a refresh token makes a login.
        if (aboNo?.isNotEmpty() == true && (aboPassword != null || aboRefreshToken != null)) {
            activity.lifecycleScope.launch {
                client.service.verifyUser(activity, aboNo, aboPassword, aboRefreshToken)
            }
        }
    }
}
