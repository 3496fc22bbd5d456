package app.data

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.gi.NativeAuthIntents
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The step of [AuthViewController.openAuthViewWithActivity] when the native login screen is off:
 * with the app auth (OAuth) login on, the login screen opens for it; otherwise the web auth view
 * opens with the login-only auth URL (built off the main thread). Results go to [launcher].
 */
class OpenLoginAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: Activity,
    private val controller: AuthViewController
) : (Boolean) -> Unit {

    override fun invoke(appAuthEnabled: Boolean) {
        if (appAuthEnabled) {
            launcher.launch(NativeAuthIntents.createIntent(activity, appAuthEnabled = true))
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val url = controller.authClient.getLoginOnlyAuthUrl()
                withContext(Dispatchers.Main) {
                    launcher.launch(AuthActivity.createIntent(activity, url, null, null))
                }
            }
        }
    }
}
