package app.issues

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLog

/**
 * Result of the app-auth logout that [activity] started: logs the result and then runs the saved
 * auth-view call ([BaseActivity.backPressedCallback]) for every result code, not only for success.
 */
class AppAuthLogoutResultCallback(private val activity: BaseActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        AppLog.logger.debug("onActivityResult (activityResultForAppAuthLogout) in BaseActivity: " + result.resultCode + ", " + result.data)
        activity.backPressedCallback.invoke()
    }
}
