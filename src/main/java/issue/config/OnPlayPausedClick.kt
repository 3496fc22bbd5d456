/*
 * An IssueRoot case with an issue id and its paused flag.
 */
package issue.config

data class OnPlayPausedClick(
	val issueId: String,
	val isPaused: Boolean,
) : IssueRoot()
