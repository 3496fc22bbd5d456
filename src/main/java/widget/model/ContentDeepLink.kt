package widget.model

import kotlinx.parcelize.Parcelize

/**
 * Deep link to a piece of content, opened by its id.
 */
@Parcelize
data class ContentDeepLink(
    @JvmField val contentId: String?
) : WidgetParcelable()
