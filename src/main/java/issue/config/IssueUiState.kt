/*
 * Holds everything needed to draw one issue entry: size in dp, identity, image URLs, active and
 * selection flags, download state and progress.
 */
package issue.config

data class IssueUiState(
	@JvmField
	val widthDp: Int,
	val heightDp: Int,
	@JvmField
	val issueId: String,
	val issueDate: String,
	val issueName: String,
	val hasSubIssues: Boolean,
	val thumbnailUrl: String?,
	val banderoleUrl: String,
	val isActive: Boolean,
	val showCenterSpinner: Boolean,
	val selected: Boolean = false,
	val downloadState: IssueIconType,
	val paused: Boolean,
	val progress: Float,
)
