/*
 * Pairs an optional bitmap with its TileData and the number of the page it belongs to. The
 * companion holds tints and paints shared by every tile, and withBitmap, which builds a copy with
 * another bitmap. equals and hashCode cover all three values.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint

class Tile(
    val bitmap: Bitmap?,
    val tileData: TileData,
    val belongsToPage: Int,
) {
    companion object {
        @JvmField val greenTint = Color.argb(150, 0, 255, 0)
        val yellowTint = Color.argb(150, 255, 255, 0)
        val borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.RED
            strokeWidth = 4f
        }
        /**
         * Only the style is set here, so whoever draws with this paint sets the colour first.
         * Because the paint is shared, any change stays in place for later tiles.
         */
        val fillPaint = Paint().apply {
            style = Paint.Style.FILL
        }

        fun withBitmap(tile: Tile, bitmap: Bitmap?) =
            Tile(bitmap, tile.tileData, tile.belongsToPage)
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other is Tile &&
            bitmap == other.bitmap &&
            tileData == other.tileData &&
            belongsToPage == other.belongsToPage -> true

        else -> false
    }

    override fun hashCode() = bitmap.hashCode().times(31).plus(tileData.hashCode()).times(31)
        .plus(belongsToPage.hashCode())

    override fun toString() =
        "Tile(bitmap=$bitmap, tileData=$tileData, belongsToPage=$belongsToPage)"
}
