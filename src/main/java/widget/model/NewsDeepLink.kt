package widget.model

import kotlinx.parcelize.Parcelize

/**
 * Deep link into the news ticker: the tab to show and, optionally, the article in it.
 */
@Parcelize
data class NewsDeepLink(
    @JvmField val newsTabId: String?,
    @JvmField val newsArticleId: String?
) : WidgetParcelable()
