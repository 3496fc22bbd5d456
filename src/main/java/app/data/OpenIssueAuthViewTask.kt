package app.data

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.issue.AboErrorWrapper
import app.util3.UrlHelper
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The web step of [OpenAuthViewForIssueCall] (see [AuthEntryCallback]): builds the issue's auth
 * view URL from the mutation shortcut and the issue date, then on the main thread opens the web
 * auth view from the fragment's activity with that URL and the abo error appended; the result goes
 * to [launcher].
 */
class OpenIssueAuthViewTask(
    private val controller: AuthViewController,
    private val mutationShortcut: String,
    private val issueDate: String?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val fragment: Fragment,
    private val aboErrorWrapper: AboErrorWrapper,
    private val issueId: String?,
    private val newsItemId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = controller.authClient.getIssueBasedAuthUrl(mutationShortcut, issueDate)
        withContext(Dispatchers.Main) {
            val urlWithError = UrlHelper.appendErrorParams(
                url,
                aboErrorWrapper.resultCode,
                aboErrorWrapper.errorMessage,
                aboErrorWrapper.customerErrorCode
            )
            launcher.launch(AuthActivity.createIntent(fragment.requireActivity(), urlWithError, issueId, newsItemId))
        }
    }
}
