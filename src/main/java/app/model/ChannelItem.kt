package app.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One channel of the news ticker: [id] identifies it (a push names the channel by it), [name] is
 * used in logs and tabs, [title] is shown, [url] is its feed. [isActive] says whether the channel
 * is switched on; the debug screen toggles it. A paid channel shows the free badge on free articles, a free channel the paid
 * badge on paid ones. [articles] and [ads] are filled once the channel's feed has been read.
 * A home-screen widget keeps its channel as JSON (without the articles and ads).
 */
@Serializable
data class ChannelItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val isPaid: Boolean,
    @JvmField val isFree: Boolean,
    @JvmField var isActive: Boolean,
) {
    @Transient
    @JvmField
    var articles: List<NewsTickerArticle> = emptyList()

    @Transient
    @JvmField
    var ads: List<BannerAd> = emptyList()

    /** The channel's feed, which the widget loads the ticker items from ([url]). */
    val owner: String
        get() = url

    /** Whether paid articles get the paid badge: set for a free channel ([isFree]). */
    val paidContentIcons: Boolean
        get() = isFree

    /** Whether free articles get the free badge: set for a paid channel ([isPaid]). */
    val freeContentIcons: Boolean
        get() = isPaid
}
