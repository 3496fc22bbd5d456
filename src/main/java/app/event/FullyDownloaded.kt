/*
 * Issue action reporting that one issue has downloaded completely.
 */
package app.event

data class FullyDownloaded(val issueId: String) : IssueAction()
