package app.model

/**
 * One channel of the news ticker: [id] identifies it (a push names the channel by it), [name] is
 * used in logs and tabs, [title] is shown, [url] is its feed. [isActive] says whether the channel
 * is switched on; the debug screen toggles it. A paid channel shows the free badge on free articles, a free channel the paid
 * badge on paid ones. [articles] and [ads] are filled once the channel's feed has been read.
 */
data class ChannelItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val isPaid: Boolean,
    @JvmField val isFree: Boolean,
    @JvmField var isActive: Boolean,
) {
    @JvmField
    var articles: List<NewsTickerArticle> = emptyList()

    @JvmField
    var ads: List<BannerAd> = emptyList()
}
