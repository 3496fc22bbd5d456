/*
 * An IssueRoot case carrying the clicked issue's id and whether it is readable.
 */
package issue.config

data class OnIssueClicked(
	val issueId: String,
	val isReadable: Boolean,
) : IssueRoot()
