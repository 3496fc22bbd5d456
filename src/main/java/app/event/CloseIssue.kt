/*
 * Issue action naming the id of an issue to close.
 */
package app.event

data class CloseIssue(val issueId: String) : IssueAction()
