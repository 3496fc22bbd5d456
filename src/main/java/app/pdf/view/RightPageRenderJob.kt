/*
 * Renders the first page bitmap of a PdfGridRenderer and refills the renderer's links and scale
 * matrices, which its grid and tile rendering read afterwards. On a tablet without the debug grid,
 * the left page and, if present, the right page are each scaled to the view height, rendered
 * separately and drawn side by side into one bitmap. Otherwise only the left page is rendered,
 * scaled to the view width. Each render task goes through the execute helper below, which runs it
 * in a child coroutine scope of the caller.
 */
package app.pdf.view

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.coroutineScope
import app.audioui.AudioUiUtils
import app.coroutines2.CoroutineLauncher
import app.dashboard.widget.WidgetLoadTask
import logging.AppLog
import app.pdf.PdfViewDefaults
import at.apa.pdfiumandroid.api.Size

class RightPageRenderJob(val viewWidth: Int, val viewHeight: Int, val grid: PdfGridRenderer) {

    suspend fun render(): Bitmap? {
        AppLog.info("PDF/GridRenderer -> renderInitialBitmap view width: $viewWidth, view height: $viewHeight")
        val documentLinks = grid.links
        val scaleMatrix = grid.scaleMatrix
        // Links are appended with addAll below, so the list from the previous render is cleared
        // first to keep it from growing with duplicates.
        documentLinks.clear()
        grid.pdfPageDocument.leftPageSize = Size(0, 0)
        grid.pdfPageDocument.rightPageSize = Size(0, 0)

        if (AudioUiUtils.isTablet(grid.context) && !PdfViewDefaults.showGrid) {

            // render both
            documentLinks.addAll(grid.collectLinks(grid.pdfPageDocument.leftPage, 1))
            val scaleHeightPerCentImageHeight = viewHeight.toFloat()
            // A view height of 1600 and a page height of 800 give a factor of 2. This scale is
            // also what calculateGrid reads back from scaleMatrix to place the split between the
            // pages.
            val scaleFactor = scaleHeightPerCentImageHeight / grid.pdfPageDocument.leftPageSize.height
            scaleMatrix.setScale(scaleFactor, scaleFactor)

            val leftPageBitmap = CoroutineLauncher.execute(
                WidgetLoadTask.RenderPageAsBitmap(
                    grid, scaleMatrix, grid.pdfPageDocument.leftPageSize,
                    grid.pdfPageDocument.leftPage
                )
            )

            var rightPageBitmap: Bitmap? = null
            // A right page exists only when the page pair has a second entry. Its own matrix,
            // rightScaleMatrix, is the one renderTile uses for tiles with id 2.
            if (grid.pdfPageDocument.pagePair.second != null) {
                val rightMatrix = grid.rightScaleMatrix
                documentLinks.addAll(grid.collectLinks(grid.pdfPageDocument.rightPage,2))
                val scaleHefeightPerCentImteHeight = viewHeight.toFloat()
                val scaleFactor = scaleHefeightPerCentImteHeight / grid.pdfPageDocument.rightPageSize.height
                rightMatrix.setScale(scaleFactor, scaleFactor)
                rightPageBitmap = CoroutineLauncher.execute(WidgetLoadTask.RenderPageAsBitmap(
                    grid, rightMatrix, grid.pdfPageDocument.rightPageSize,
                    grid.pdfPageDocument.rightPage))
            }

            // With a single page, leftPagePercent is not touched and keeps its earlier value.
            if (rightPageBitmap == null) return leftPageBitmap // only one page
            else {
                // The width is the sum and the height the taller of the two, e.g. 800x1200 and
                // 700x1190 give 1500x1200.
                val combinedBitmap = Bitmap.createBitmap(
                    leftPageBitmap.width + rightPageBitmap.width,
                    leftPageBitmap.height.coerceAtLeast(rightPageBitmap.height),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(combinedBitmap)
                canvas.drawBitmap(leftPageBitmap, 0f, 0f, null)
                canvas.drawBitmap(rightPageBitmap, leftPageBitmap.width.toFloat(), 0f, null)

                // Share of the combined width taken by the left page, e.g. 800 / 1500 ≈ 0.533.
                grid.leftPagePercent = leftPageBitmap.width.toFloat() / combinedBitmap.width

                AppLog.info("PDF/GridRenderer (${grid.documentId}) -> leftPagePercent: ${grid.leftPagePercent * 100}")
                // Both source bitmaps have been copied into the combined one and are not returned,
                // so their memory is freed here.
                leftPageBitmap.recycle()
                rightPageBitmap.recycle()
                return combinedBitmap
            }
        } else {
            // just render one page
            documentLinks.addAll(grid.collectLinks(grid.pdfPageDocument.leftPage,1))
            val scaleWorthyPageWidth = viewWidth.toFloat()
            // A view width of 1080 and a page width of 540 give a factor of 2.
            val scaleFactor = scaleWorthyPageWidth / grid.pdfPageDocument.leftPageSize.width
            scaleMatrix.setScale(scaleFactor, scaleFactor)

            return CoroutineLauncher.execute(WidgetLoadTask.RenderPageAsBitmap(grid, scaleMatrix,
                grid.pdfPageDocument.leftPageSize, grid.pdfPageDocument.leftPage)
            )
        }
    }
}

/**
 * Runs [task] in a new coroutine scope (kotlinx coroutineScope), so it is cancelled with the
 * caller, and returns the rendered page.
 */
internal suspend fun CoroutineLauncher.execute(task: WidgetLoadTask.RenderPageAsBitmap): Bitmap =
    coroutineScope { task(this) }

