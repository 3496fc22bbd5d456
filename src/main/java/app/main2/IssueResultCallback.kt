package app.main2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.issue.handleOnActivityResultForIssueOpening
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Result of what [fragment] started through its [BaseIssueFragment.activityLauncher] (the reader
 * or the auth view of an issue): logs it with the fragment's class and superclass names and hands
 * it to the screen's issue opener, which opens the issue the result names (as
 * app.issues.IssueOpeningResultCallback does for the view-model screens).
 */
class IssueResultCallback(private val fragment: BaseIssueFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val simpleName = fragment.javaClass.simpleName
        val superName = fragment.javaClass.superclass.simpleName
        AppLog.logger.debug("onActivityResult (activityResultForIssueOpening) in $simpleName/$superName : ${result.resultCode}, ${result.data}")
        fragment.lifecycleScope.launch { fragment.issueOpenActivityHandler.handleOnActivityResultForIssueOpening(result) }
    }
}
