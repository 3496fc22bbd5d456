package app.issues

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.issue.handleOnActivityResultForIssueOpening
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Result of the issue that [fragment] opened through its activity launcher: logs the result with
 * the fragment's class and superclass names, then hands the result to the issue download task in
 * the fragment's lifecycle scope.
 */
class IssueOpeningResultCallback(private val fragment: BaseFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val simpleName = fragment.javaClass.simpleName
        val superName = fragment.javaClass.superclass.simpleName
        AppLog.logger.debug("onActivityResult (activityResultForIssueOpening) in $simpleName/$superName : ${result.resultCode}, ${result.data}")
        fragment.lifecycleScope.launch { fragment.titleController.handleOnActivityResultForIssueOpening(result) }
    }
}
