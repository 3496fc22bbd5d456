package app.content

/**
 * One piece of content the app can open or link to, by its address [url] (an article, a page of
 * the web content, a search hit).
 */
data class ContentItem(
    val url: String
)
