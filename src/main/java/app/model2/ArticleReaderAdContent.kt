package app.model2

import kotlinx.serialization.Serializable

/**
 * An ad slot of the article reader ("articlereader_ad_content"): the ad page at [url] is shown
 * [height] high below the article. Only an [enabled] entry is used; a missing "enabled" reads as
 * false.
 */
@Serializable
data class ArticleReaderAdContent(
    @JvmField
    val type: String,
    @JvmField
    val enabled: Boolean = false,
    @JvmField
    val url: String,
    @JvmField
    val height: Int,
) : AdRowBase()
