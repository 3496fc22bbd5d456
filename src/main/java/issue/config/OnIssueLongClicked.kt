/*
 * An IssueRoot case with a long-clicked issue's id and its readability flag.
 */
package issue.config

data class OnIssueLongClicked(
	val issueId: String,
	val isReadable: Boolean,
) : IssueRoot()
