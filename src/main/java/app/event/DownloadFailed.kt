/*
 * Issue action reporting that the download of one issue failed.
 */
package app.event

data class DownloadFailed(val issueId: String) : IssueAction()
