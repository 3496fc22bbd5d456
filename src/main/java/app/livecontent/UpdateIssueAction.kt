package app.livecontent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLog

/**
 * Result callback of the native auth view that the live content page opens for an OAuth login.
 * The login itself reports through the login flow, so the result is only logged.
 */
class UpdateIssueAction : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        AppLog.debug(
            "onActivityResult (activityResultForOpeningAppAuth) in LiveContentWebViewFragment : " +
                result.resultCode + ", " + result.data
        )
    }
}
