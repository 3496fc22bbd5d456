/*
 * An IssueRoot case carrying an issue id and its active flag.
 */
package issue.config

data class OnIssueDebugInfoClicked(
	val issueId: String,
	val isActive: Boolean,
) : IssueRoot()
