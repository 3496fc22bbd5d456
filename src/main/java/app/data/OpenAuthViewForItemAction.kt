package app.data

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.gi.NativeAuthIntents
import app.util3.UrlHelper
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The step of [AuthViewController.openAuthViewForIssue] when the native login screen is off: with
 * the app auth (OAuth) login on, the login screen opens for it with the request's texts; otherwise
 * (off the main thread) the web auth view opens at [tag] with the two texts appended as the abo
 * result parameters. Results go to [launcher].
 */
class OpenAuthViewForItemAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: Activity,
    private val tag: String?,
    private val text1: String?,
    private val text2: String?
) : (Boolean) -> Unit {

    override fun invoke(appAuthEnabled: Boolean) {
        if (appAuthEnabled) {
            launcher.launch(
                NativeAuthIntents.createIntent(
                    activity,
                    aboResultCode = tag,
                    aboCustomerErrorMessage = text1,
                    aboCustomerErrorCode = text2,
                    appAuthEnabled = true
                )
            )
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val url = UrlHelper.appendErrorParams(tag, text1, text2, null)
                withContext(Dispatchers.Main) {
                    launcher.launch(AuthActivity.createIntent(activity, url, null, null))
                }
            }
        }
    }
}
