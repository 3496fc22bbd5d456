package app.dorlanor

import app.article.rows.ListHeader

/**
 * News item click event; the item is passed as a ListHeader.
 */
data class OnNewsItemClick(val articleTileData: ListHeader) : NewsfeedClickEvents()
