package app.model

/**
 * An ad slot of a news ticker channel: [position] is its place among the channel's articles,
 * [height] the banner height in dp that its container is given.
 */
data class BannerAd(
    @JvmField val position: Int,
    @JvmField val height: Float,
)
