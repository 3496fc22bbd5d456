package app.issue

import androidx.activity.result.ActivityResult

/**
 * [IssueOpener2.handleOnActivityResultForIssueOpening2] (written against the continuation in
 * Java, so Kotlin calls it as a suspend function): opens the issue a reader or auth screen handed
 * back in its result.
 */
suspend fun IssueOpener2.handleOnActivityResultForIssueOpening(result: ActivityResult) {
    handleOnActivityResultForIssueOpening2(result)
}
