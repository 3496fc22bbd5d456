package app.data

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The task of [AuthViewController.openAuthViewForUrl] (started off the main thread): gives [url]
 * the app's URL parameters, then on the main thread opens the web auth view with it; the result
 * goes to [launcher].
 */
class OpenAuthViewForUrlTask(
    private val controller: AuthViewController,
    private val url: String,
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val authUrl = controller.authClient.buildUrl(url)
        withContext(Dispatchers.Main) {
            launcher.launch(AuthActivity.createIntent(activity, authUrl, null, null))
        }
    }
}
