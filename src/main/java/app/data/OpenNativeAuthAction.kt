package app.data

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.gi.NativeAuthIntents

/**
 * The native-login step of [AuthViewController.openAuthViewWithActivity]: opens the native login
 * screen from [activity] without an issue; the result goes to [launcher]. The Boolean is the app
 * auth (OAuth) flag of [AuthFlowCoroutine].
 */
class OpenNativeAuthAction(
    private val launcher: ActivityResultLauncher<Intent>,
    private val activity: Activity
) : (Boolean) -> Unit {

    override fun invoke(appAuthEnabled: Boolean) {
        launcher.launch(NativeAuthIntents.createIntent(activity, appAuthEnabled = appAuthEnabled))
    }
}
