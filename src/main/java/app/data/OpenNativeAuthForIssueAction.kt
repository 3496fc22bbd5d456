package app.data

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.gi.NativeAuthIntents
import app.issue.AboErrorWrapper

/**
 * The native-login step of [OpenAuthViewForIssueCall]: opens the native login screen for the issue
 * from the fragment's activity, with the issue's details and the abo error that led there; the
 * result goes to [launcher]. The Boolean is the app auth (OAuth) flag of [AuthFlowCoroutine].
 */
class OpenNativeAuthForIssueAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val fragment: Fragment,
    private val aboErrorWrapper: AboErrorWrapper?,
    private val issueId: String?,
    private val mutationName: String?,
    private val mutationShortcut: String?,
    private val issueDate: String?,
    private val newsItemId: String?,
    private val issueThumbnail: String?
) : (Boolean) -> Unit {

    override fun invoke(appAuthEnabled: Boolean) {
        launcher.launch(
            NativeAuthIntents.createIntent(
                fragment.requireActivity(),
                issueId,
                mutationName,
                mutationShortcut,
                issueDate,
                newsItemId,
                issueThumbnail,
                aboErrorWrapper?.resultCode,
                aboErrorWrapper?.errorMessage,
                aboErrorWrapper?.customerErrorCode,
                appAuthEnabled
            )
        )
    }
}
