/*
 * Runs one of two session-store bookmark actions for an issue, picked by variant at each invoke.
 */
package app.issues2

import app.model2.BookmarkList
import app.reader.ui.FrameSuspendLambda

class IssueLoadingLambda(private val variant: Int, private val owner: LoginManager, private val issueId: String?) {
    suspend operator fun invoke() {
        // Zero registers, which is skipped on a null issueId; any other variant unregisters.
        if (variant == 0) {
            issueId?.let { owner.sessionStore.registerBookmarkDevice(it, FrameSuspendLambda(2, null, 1) as suspend (BookmarkList) -> Unit) }
        } else {
            owner.sessionStore.unregisterBookmarkList(issueId!!)
        }
    }
}
