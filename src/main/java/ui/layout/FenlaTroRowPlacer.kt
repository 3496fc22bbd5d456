/*
 * Places the banner and the measured article rows during the layout's placement step. The banner
 * goes at the top right. Rows stack down from the top left, and each row is followed by the
 * spacing held in the shared reference. Items step across by a fixed item width plus gap.
 */
package ui.layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Ref

/**
 * Responsible for physically placing articles and the AdBanner into layout space.
 */
class FenlaTroRowPlacer(
    val banner: Placeable,
    val shelfWidth: Int,
    val bannerWidth: Int,
    val rows: ArrayList<List<Placeable>>,
    val rowHeights: ArrayList<Int>,
    val rowSpacingRef: Ref.IntRef,
    val horizontalGap: Int,
    val itemWidth: Int,
) : Function1<PlacementScope, Unit> {

    override fun invoke(placementScope: PlacementScope) {

        // Sets the banner flush with the right edge: with a shelfWidth of 1080 and a bannerWidth
        // of 400, it starts at x = 680.
        val bannerX: Int = this.shelfWidth - this.bannerWidth
        val bannerY = 0
        with(placementScope) { banner.place(bannerX, bannerY) }

        var offsetY = 0
        this.rows.forEachIndexed { index, row ->
            var x = 0
            for (item in row) {
                // items are aligned to the bottom of their row
                val y = offsetY + this.rowHeights[index] - item.height
                with(placementScope) { item.place(x, y) }
                x += this.horizontalGap + this.itemWidth
            }
            // Reads the spacing at placement time, so a gap that FenlaTroLayout set after dropping
            // the last row is the one used here.
            offsetY += this.rowHeights[index] + this.rowSpacingRef.element
        }
    }
}
