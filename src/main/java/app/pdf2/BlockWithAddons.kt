/*
 * Pairs an article block and its content type with its add-ons.
 */
package app.pdf2

import app.issue2.Addon
import app.issue2.Article

data class BlockWithAddons(
    val contentType: ContentItemType,
    val block: Article,
    val addOns: List<Addon>
)
