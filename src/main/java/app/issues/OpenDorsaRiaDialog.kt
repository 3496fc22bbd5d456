/*
 * Event carrying a main issue and the sub-issues loaded for it.
 */
package app.issues

import app.model2.IssueResponse

data class OpenDorsaRiaDialog(
    val subIssues: List<IssueResponse>,
    val mainIssue: IssueResponse
) : AppEvent()
