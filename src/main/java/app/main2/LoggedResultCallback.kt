package app.main2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.AppLog

/**
 * Result callback of [BaseIssueFragment.simpleResultLauncher]: the screens start activities
 * through it whose result they do not act on, so the result is only logged.
 */
class LoggedResultCallback : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        AppLog.logger.debug("onActivityResult (simpleResultLauncher): ${result.resultCode}, ${result.data}")
    }
}
