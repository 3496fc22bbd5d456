package app.data

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.gi.NativeAuthIntents

/**
 * The native-login step of [AuthViewController.openAuthViewForIssue]: opens the native login
 * screen from [activity] with the three texts of the request in the screen's abo result extras
 * (result code, customer error message, customer error code); the result goes to [launcher]. The
 * Boolean is the app auth (OAuth) flag of [AuthFlowCoroutine].
 */
class OpenNativeAuthForItemAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: Activity,
    private val tag: String?,
    private val text1: String?,
    private val text2: String?
) : (Boolean) -> Unit {

    override fun invoke(appAuthEnabled: Boolean) {
        launcher.launch(
            NativeAuthIntents.createIntent(
                activity,
                aboResultCode = tag,
                aboCustomerErrorMessage = text1,
                aboCustomerErrorCode = text2,
                appAuthEnabled = appAuthEnabled
            )
        )
    }
}
