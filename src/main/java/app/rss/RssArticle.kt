package app.rss

/**
 * One article of a dashboard RSS widget's feed. Every field may be missing from the feed.
 * [link] is opened when the article is tapped; [guid] and [channelTitle] go into the tap's
 * statistics event; [image] is the URL of the article's picture.
 */
data class RssArticle(
    @JvmField val title: String?,
    @JvmField val link: String?,
    @JvmField val image: String?,
    @JvmField val guid: String?,
    @JvmField val channelTitle: String?,
)
