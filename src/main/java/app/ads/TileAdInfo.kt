package app.ads

/**
 * A web view ad from the client settings, placed among the article tiles: the url of its content,
 * the page it belongs to and the label shown over it.
 */
data class TileAdInfo(
    val url: String,
    val pageNumber: Int,
    val label: String,
)
