package app.model

/**
 * One article of a news ticker channel, as read from the channel's feed.
 * [date] is the feed's publication date text, formatted for display by DateUtil.getNewsTickerDate.
 * [imageId] is empty for an article without an image; it is also the ID checked against the
 * paid-content IDs. [tileType] is the tile size the list gives the article (1 = hero,
 * 2 = second row, 3 = regular), set once the channel's articles are ordered.
 */
data class NewsTickerArticle(
    @JvmField val articleId: String,
    @JvmField val title: String,
    @JvmField val lead: String,
    @JvmField val category: String,
    @JvmField val date: String,
    @JvmField val imageId: String,
    @JvmField val imageUrl: String,
    @JvmField val contentType: String,
    @JvmField val urlSuffix: String,
) {
    @JvmField
    var tileType: Int = 0
}
