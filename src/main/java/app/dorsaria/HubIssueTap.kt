package app.dorsaria

import app.issues.BaseFragment
import app.issues.OpenIssueTask
import kotlinx.coroutines.coroutineScope

/**
 * A tap on the dialog's main issue when the dialog was opened from a view-model screen: the issue
 * is opened as the screen opens one it shows itself ([OpenIssueTask], the download branch of
 * [BaseFragment.onIssueClick]).
 */
suspend fun BaseFragment.handleItemTapOnHub(issueId: String) {
    coroutineScope { OpenIssueTask(this@handleItemTapOnHub, issueId)(this) }
}
