package app.issue.bottomsheet

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Result of a screen the issue bottom sheet started: hands it to the sheet's issue opener
 * (IssueOpener2.handleOnActivityResultForIssueOpening2), which opens the issue the screen returned
 * (result codes 3080, 3081, 3085 with BUNDLE_ISSUE_ID) and ignores every other result.
 */
class IssueOpeningResultAction(private val fragment: IssueBottomSheetFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.lifecycleScope.launch {
            fragment.pageRepository.handleOnActivityResultForIssueOpening2(result)
        }
    }
}
