package ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.fenlatro.articleSectionItem
import issue.config.IssueConfig
import issue.config.IssueUiState
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max
import logging.AppLog

/**
 * Responsible for measuring and placing all rows of articles + AdBanner.
 * This function acts as the main layout coordinator for FenlaTro.
 */
class FenlaTroLayout(
    val minItemWidth: Dp,
    val height: Dp,
    val items: List<IssueUiState>,
    val rowSpacing: Dp,
    val itemSpec: IssueConfig,
    val itemSpacing: Dp,
    val composer: @Composable () -> Unit,
    val shelfState: ShelfState,
    val contentBuilder: (IssueUiState) -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    /**
     * Measures the article rows and the banner, which sits at the right edge and spans the columns
     * the articles leave free. Example: maxWidth 1000, fixedWidth 100, itemSpacing 20,
     * minItemWidth 300 gives 8 columns, rowGap 28, 5 article columns and a banner 356 px wide.
     */
    override fun invoke(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints
    ): MeasureResult {
        val minItemWidthPx: Int = with(measureScope) { this@FenlaTroLayout.minItemWidth.roundToPx() }
        val heightPx: Int = with(measureScope) { this@FenlaTroLayout.height.roundToPx() }

        // With no items only the empty-shelf placement is laid out, at full width and the given
        // height.
        if (items.isEmpty()) {
            return measureScope.layout(
                if (constraints.hasBoundedWidth) constraints.maxWidth else minItemWidthPx,
                heightPx,
                emptyMap(),
                emptyShelfPlacement(measureScope, composer, minItemWidthPx, heightPx, constraints)
            )
        }

        // This is a ref because the row placer reads it when placing, after the spacing may have
        // been changed below.
        val  rowSpacingPx = Ref.IntRef()
        rowSpacingPx.element = with(measureScope) { this@FenlaTroLayout.rowSpacing.roundToPx() }
        val fixedWidthPx: Int = with(measureScope) { this@FenlaTroLayout.itemSpec.fixedWidthDp.dp.roundToPx() }
        val maxWidth: Int = constraints.maxWidth

        // --- Calculate spacing & placement per row
        val remainingGaps: Int = (maxWidth - fixedWidthPx) / (fixedWidthPx + with(measureScope) { this@FenlaTroLayout.itemSpacing.roundToPx() })
        val columnsCount: Int = remainingGaps + 1
        val rowGapDp = remainingGaps // part of the rowGap calculation
        var totalSpacing = maxWidth - fixedWidthPx * columnsCount
        // The divisor is at least 1, so a single column does not divide by zero.
        val requiredBannerArticles: Int = if (rowGapDp < 1) 1 else rowGapDp
        // This is the number of columns the banner covers, rounded up to reach minItemWidth where the
        // row allows it, and at most all columns. Example: ceil(200 / (100 + 28) + 1) = 3.
        val missingArticles: Int = ceil(
            (minItemWidthPx - fixedWidthPx).toFloat() / (fixedWidthPx + (totalSpacing / requiredBannerArticles)) + 1
        ).toInt().coerceAtMost(columnsCount)


        // This can reach 0, and then the banner takes the whole row.
        val fillArticles: Int = columnsCount - missingArticles
        val rowGap = totalSpacing / requiredBannerArticles

        val totalRowGapsWidth = rowGap * missingArticles - rowGap
        val articlesTotalWidth = fixedWidthPx * missingArticles
        // The banner spans its columns plus the gaps between them. Example: 28 * 3 - 28 + 300 =
        // 356.
        val bannerFullWidthPx = totalRowGapsWidth + articlesTotalWidth

        // No article fits beside the banner, so no items are measured and the item count is 0.
        if (fillArticles == 0) {
            val adBannerMeasurable = measureScope.subcompose("adBanner", composer).first()
            val bannerMeasureType: Int = 2

            val  bannerPlaceable = adBannerMeasurable.measure(
                Constraints.fixed(
                    width = bannerFullWidthPx,
                    height = heightPx
                )
            )

            shelfState.update(
                itemCount = 0,
                rowCount = columnsCount,
                gapSize = with(measureScope) { rowGap.toDp() }
            )

            return measureScope.layout(
                maxWidth,
                bannerPlaceable.height,
                emptyMap(),
                bannerPlacement(bannerPlaceable, maxWidth, bannerFullWidthPx, bannerMeasureType)
            )
        } else {

            val itemConstraints = Constraints.fixedWidth(fixedWidthPx)

            val rows = ArrayList<List<Placeable>>()
            val rowHeights = ArrayList<Int>()
            // This is the index of the next item, passed to FenlaTroComposable by reference. It
            // advances only after its slot is measured.
            val  itemsRemaining = Ref.IntRef()
            var totalCount = 0
            var actualTotalHeight = 0

// Build rows until all items are consumed


            while (itemsRemaining.element < items.size && actualTotalHeight < heightPx) {
                val row = mutableListOf<Placeable>()
                var rowHeight = 0

                // Fill one row
                var columnIndex = 0
                while (columnIndex < fillArticles && itemsRemaining.element < items.size) {
                    val slotId = "item_"
                    val issue = items[itemsRemaining.element]
                    // Slot ids must be unique within one measure pass, so issueIds must not
                    // repeat.
                    val key = slotId + issue.issueId

                    val content = articleSectionItem(itemSpec, items, itemsRemaining, contentBuilder)
                    val measurable = measureScope
                        .subcompose(key, content)
                        .first()

                    val placeable = measurable.measure(itemConstraints)
                    row.add(placeable)
                    rowHeight = max(rowHeight, placeable.height)

                    itemsRemaining.element += 1
                    columnIndex++
                }

                // Add row
                rows.add(row)
                rowHeights.add(rowHeight)

                totalCount += row.size

                // Add inter-row spacing only between rows
                val space: Int = if (rows.size > 1) rowSpacingPx.element else 0

                // Add height of row + spacing
                actualTotalHeight += rowHeight + space
            }

            // Drop the last row when too little height is left for it and spread the height over the remaining row gaps
            val remainingHeight = heightPx - (actualTotalHeight - rowHeights.last())
            val acceptableRange = with(measureScope) { 100.dp.roundToPx() }
            // If heightPx itself is within 100dp, the only row is dropped and rows end up empty.
            if (remainingHeight <= acceptableRange) {
                val lastRow = rows.removeAt(rows.size - 1)
                rowHeights.removeAt(rowHeights.size - 1)

                // The spacing is left out here so the free height can be shared out again.
                // Example: (1000 - 900) / 2 = 50 px between three rows.
                actualTotalHeight = rowHeights.sum()

                val rowGapCounts: Int = rows.size - 1
                val divisor: Int = if (rowGapCounts < 1) 1 else rowGapCounts

                val gap: Int = (heightPx - actualTotalHeight) / divisor
                rowSpacingPx.element = gap
                totalCount -= lastRow.size
                actualTotalHeight = heightPx
            }

            // rowCount takes the column count, not the number of rows.
            shelfState.update(
                itemCount = totalCount,
                rowCount = columnsCount,
                gapSize = with(measureScope) { rowGap.toDp() }
            )

            // banner always at end, so measure after
            val adBannerMeasurable = measureScope.subcompose("adBanner", composer).first()
            // The banner is at least as tall as the shelf.
            val  minHeightPx = max(actualTotalHeight, heightPx)
            val bannerConstraints = Constraints.fixed(
                width = bannerFullWidthPx,
                height = minHeightPx
            )
            val bannerPlaceable = adBannerMeasurable.measure(bannerConstraints)

            val totalHeight = max(bannerPlaceable.height, actualTotalHeight)

            AppLog.logger.info("FenlaTro Compose -> bannerFullWidthPx: ${bannerFullWidthPx}, totalHeight: ${totalHeight}")

            return measureScope.layout(
                maxWidth,  // fill available parent width
                totalHeight,
                emptyMap(),
                FenlaTroRowPlacer(bannerPlaceable, maxWidth, bannerFullWidthPx, rows, rowHeights, rowSpacingPx, rowGap, fixedWidthPx)
            )
        }
    }

    /**
     * Placement for a shelf without items: only the banner, at the full width (one item width
     * when the width is unbounded) and the shelf's height, at the top left.
     */
    private fun emptyShelfPlacement(
        measureScope: SubcomposeMeasureScope,
        banner: @Composable () -> Unit,
        minItemWidthPx: Int,
        heightPx: Int,
        constraints: Constraints
    ): FenlaTroRowPlacer {
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else minItemWidthPx
        val bannerPlaceable = measureScope.subcompose("adBanner", banner).first()
            .measure(Constraints.fixed(width = width, height = heightPx))
        return FenlaTroRowPlacer(bannerPlaceable, width, width, ArrayList(), ArrayList(), Ref.IntRef(), 0, 0)
    }

    /**
     * Placement when no article fits beside the banner: the banner alone, flush with the right
     * edge of the shelf.
     */
    private fun bannerPlacement(
        bannerPlaceable: Placeable,
        shelfWidth: Int,
        bannerWidth: Int,
        measureType: Int
    ): FenlaTroRowPlacer {
        AppLog.logger.info("FenlaTro Compose -> banner only, bannerWidth: $bannerWidth, measureType: $measureType")
        return FenlaTroRowPlacer(bannerPlaceable, shelfWidth, bannerWidth, ArrayList(), ArrayList(), Ref.IntRef(), 0, 0)
    }
}
