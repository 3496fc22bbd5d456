/*
 * Carries optional details of how an issue is opened (background flag, news item, page, position,
 * push text and image, calling tab), defaulting to false or null.
 */
package app.issue

data class IssueOpenMetaData(
    val isBackgroundDownload: Boolean = false,
    val newsItemId: String? = null,
    val pageId: String? = null,
    val pagePosition: Int? = null,
    val pushMessage: String? = null,
    val pushImage: String? = null,
    val callingSource: NavigationTab? = null
)
