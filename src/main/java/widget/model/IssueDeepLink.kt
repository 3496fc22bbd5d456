package widget.model

import kotlinx.parcelize.Parcelize

/**
 * Deep link to an issue: which issue (and optionally which page or article) to open, and how.
 */
@Parcelize
data class IssueDeepLink(
    @JvmField val openType: Int,
    @JvmField val issueId: String?,
    @JvmField val publicationId: String?,
    @JvmField val date: String?,
    @JvmField val pageId: String?,
    @JvmField val articleId: String?
) : WidgetParcelable()
