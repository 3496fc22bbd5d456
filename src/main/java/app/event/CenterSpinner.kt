/*
 * Issue action asking to show or hide the spinner for an issue.
 */
package app.event

data class CenterSpinner(val issueId: String, val showSpinner: Boolean) : IssueAction()
