/*
 * A NewsfeedClickEvents subtype that wraps one ArticleTile, and equality uses that tile's equals.
 */
package app.dorlanor

import app.article.rows.ArticleTile

data class OnNewsItemClick(val articleTileData: ArticleTile) : NewsfeedClickEvents()
