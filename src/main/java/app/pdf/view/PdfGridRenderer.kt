package app.pdf.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import app.audioui.AudioUiUtils
import app.features.FeatureFlags
import logging.AppLog
import app.pdf.GridPosition
import app.pdf.PdfAnnotation
import app.pdf.PdfPageDocument
import app.pdf.PdfViewDefaults
import app.pdf.Tile
import app.pdf.TileData
import at.apa.pdfiumandroid.PdfPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splits the rendered image into tiles of at most 540 x 540 px and renders each tile on request
 * into its own bitmap.
 */
class PdfGridRenderer(var documentId: String, val context: Context, val tileCallback: () -> Unit) {

    lateinit var pdfPageDocument: PdfPageDocument
    var gridLeft = 0f
    var gridTop = 0f
    var splitX = 0f
    // screen area with a margin of 540px on every side
    val screenRect = RectF(
        -540f, -540f,
        context.resources.displayMetrics.widthPixels.toFloat() + 540f,
        context.resources.displayMetrics.heightPixels.toFloat() + 540f
    )
    val imageRect = RectF()
    var tiles: Array<Array<Tile>> = emptyArray()
    var grid: Any = emptyList<GridPosition>()
    val links = ArrayList<PdfAnnotation>()
    var leftPagePercent = 1f
    val scaleMatrix = Matrix()
    val rightScaleMatrix = Matrix()
    val matrixValues = FloatArray(9)


    /** The page document rendered ([pdfPageDocument]), as the document view sets it. */
    var document: PdfPageDocument
        get() = pdfPageDocument
        set(value) { pdfPageDocument = value }

    /** The tag of the document view this renderer draws for ([documentId]). */
    var viewTag: String
        get() = documentId
        set(value) { documentId = value }

    /**
     * Frees what was rendered for the document view tagged [tag] before it shows another page:
     * the tile bitmaps, and the opened page document, which is loaded again from its files when
     * next used. Nothing to close before a document was set.
     */
    fun release(tag: String) {
        AppLog.logger.debug("PDF/PdfGridRenderer -> release $tag")
        recycleTiles()
        if (::pdfPageDocument.isInitialized) {
            pdfPageDocument.closeDocument("release($tag)")
        }
    }

    /**
     * Forgets the rendered tiles and the visible grid of the page being left, so it is drawn
     * afresh at full scale when it is shown again.
     */
    fun reset() {
        recycleTiles()
        grid = emptyList<GridPosition>()
    }

    /**
     * Drops the opened page document and the tile bitmaps, so the next render loads the page
     * again from its files.
     */
    fun reload() {
        release("reload")
    }

    fun createTile(position: GridPosition, rect: RectF): TileData {
        val tile = TileData(position, rect.width().toInt(), rect.height().toInt(), rect)

        if (FeatureFlags.tileStateEnabled) {
            // The tile's color depends on whether it lies fully left of the page split.
            tile.state = if (rect.right <= splitX) {
                Tile.greenTint
            } else {
                Tile.yellowTint
            }
        }
        return tile
    }

    fun calculateGrid(imageRect: RectF) {
        AppLog.info("PDF/GridRenderer ($documentId) -> calculateSizeGrid -> image rect: $imageRect")
        this.imageRect.set(imageRect)

        gridTop = this.imageRect.top
        gridLeft = this.imageRect.left

        scaleMatrix.getValues(matrixValues)
        // Only the X scale is read. setScale always applies the same factor to both axes.
        val scale = matrixValues[Matrix.MSCALE_X]

        // x position where the left page ends
        splitX = if (AudioUiUtils.isTablet(context) && !PdfViewDefaults.showGrid) {
            // Example: image left 0, left page width 600 and scale 2 put the split at 1200. In
            // single-page mode the split is the right edge, so no tile crosses it.
            this.imageRect.left + pdfPageDocument.leftPageSize.width * scale
        } else {
            this.imageRect.right
        }

        val tiles = ArrayList<Array<Tile>>()
        var tileLine = ArrayList<Tile>()
        var rowIndex = 0
        var top = gridTop
        while (top < this.imageRect.bottom) {
            // The last row and column take what remains, e.g. a height of 1300 gives rows of 540,
            // 540 and 220.
            val tileHeight = (this.imageRect.bottom - top).coerceAtMost(540f)
            var colIndex = 0
            var left = gridLeft
            while (left < this.imageRect.right) {
                val tileWidth = (this.imageRect.right - left).coerceAtMost(540f)
                val tileRect = RectF(left, top, left + tileWidth, top + tileHeight)
                // A tile that crosses the split becomes two tiles with consecutive column indexes.
                // Together with the increment below, this keeps colIndex equal to the tile's
                // position in its row, which renderTile relies on for tiles[row][col].
                if (tileRect.left < splitX && tileRect.right > splitX) {

                    // LEFT
                    val tileRectLeft = RectF(tileRect.left, tileRect.top, splitX, tileRect.bottom)
                    val tileLeft = createTile(GridPosition(rowIndex, colIndex), tileRectLeft)

                    // RIGHT
                    val tileRectRight = RectF(splitX, tileRect.top, tileRect.right, tileRect.bottom)
                    val tileRight = createTile(GridPosition(rowIndex, ++colIndex), tileRectRight)

                    // add two tiles
                    val tileLeftBitmap = Tile(null, tileLeft, 1)
                    tileLine.add(tileLeftBitmap)
                    val tileRightBitmap = Tile(null, tileRight, 2)
                    tileLine.add(tileRightBitmap)
                } else {
                    val tile = createTile(GridPosition(rowIndex, colIndex), tileRect)
                    val tileBitmap = Tile(null, tile, if (tileRect.left >= splitX) 2 else 1)
                    tileLine.add(tileBitmap)
                }
                ++colIndex
                left += tileWidth
            }
            tiles.add(tileLine.toTypedArray())
            tileLine = ArrayList()
            rowIndex++
            top += tileHeight
        }

        val tilesAsGrid = ArrayList<List<GridPosition>>()
        var gridPositionLine = ArrayList<GridPosition>()
        if (PdfViewDefaults.showLabels) {
            tiles.forEach { line ->
                AppLog.debug("PDF/GridRenderer ($documentId) -> calculateSizeGrid -> ${line.joinToString("|") { if (it.tileData.width == 0) " ${it.tileData.width}" else { if (it.tileData != null) "L" else "R"} }}")
            }
        }
        AppLog.info("PDF/GridRenderer ($documentId) -> calculateSizeGrid -> Screen rect: $screenRect")
        this.tiles = tiles.toTypedArray()
        // keep only the tiles that lie in the extended screen area
        this.tiles.forEach { line ->
            line.forEach { tile -> if (RectF.intersects(tile.tileData.rect, screenRect)) {
                gridPositionLine.add(tile.tileData.gridPosition)
            } }
            // Rows without a visible tile are left out, so a GridPosition keeps its original row
            // and column rather than its index in grid.
            if (gridPositionLine.isNotEmpty()) tilesAsGrid.add(gridPositionLine)
            gridPositionLine = ArrayList()
        }
        if (PdfViewDefaults.showLabels) {
            tilesAsGrid.forEach { line -> AppLog.info("PDF/GridRenderer ($documentId) -> new grid: ${line.joinToString(" | ") { "${it.row} - ${it.col}" }}") }
        }
        // grid holds a List<List<GridPosition>> of the visible tiles only.
        this.grid = tilesAsGrid
    }

    /**
     * After this, tiles is empty and calculateGrid has to run again before renderTile indexes into
     * it.
     */
    fun recycleTiles() {
        tiles.forEach { it.forEach { bm -> bm.bitmap?.recycle() } }
        this.tiles = emptyArray()
    }

    fun collectLinks(page: PdfPage, id: Int): ArrayList<PdfAnnotation> {
        // Id 1 selects the left page size. Any other id selects the right one.
        val pageSize = if (id == 1) pdfPageDocument.leftPageSize else pdfPageDocument.rightPageSize
        val pageLinks = page.pageLinks
        val links = ArrayList<PdfAnnotation>(pageLinks.size)
        pageLinks.forEach { link ->
            val left = link.bounds.left / pageSize.width
            val right = link.bounds.right / pageSize.width
            // Bounds are divided into fractions of the page. Y is flipped because PDF coordinates
            // grow upward, e.g. page height 800 and top 700 give (800 - 700) / 800 = 0.125.
            val top = (pageSize.height - link.bounds.top) / pageSize.height
            val bottom = (pageSize.height - link.bounds.bottom) / pageSize.height
            links.add(
                PdfAnnotation(id, link.uri, left, top, right, bottom)
            )
        }
        return links
    }

    /**
     * Renders the page bitmap at the view size (both pages side by side on a tablet), see
     * [RightPageRenderJob].
     */
    suspend fun renderPageBitmap(viewWidth: Int, viewHeight: Int): Bitmap? =
        RightPageRenderJob(viewWidth, viewHeight, this).render()

    /**
     * Renders each visible tile (the positions in [grid]) that has no bitmap yet, left-page tiles
     * with id 1 and right-page tiles with id 2, off the main thread; [onTileRendered] runs in the
     * caller's context after each tile.
     */
    suspend fun renderVisibleGrid(onTileRendered: () -> Unit) {
        val visible = grid as? List<*> ?: return
        for (line in visible) {
            for (position in line as List<*>) {
                position as GridPosition
                val tile = tiles.getOrNull(position.row)?.getOrNull(position.col) ?: continue
                if (tile.bitmap != null) continue
                withContext(Dispatchers.IO) { renderTile(position, tile.belongsToPage) }
                onTileRendered()
            }
        }
    }

    companion object {

        fun PdfGridRenderer.renderTile(tilePosition: GridPosition, id: Int): Int {
            // Locks on the renderer, so reading a tile and storing its rendered replacement never
            // interleave between calls.
            synchronized(this) {
                val tile = tiles[tilePosition.row][tilePosition.col]

                val td = tile.tileData
                // A copy of the page matrix, so postTranslate below leaves the shared matrix
                // untouched.
                val tileBitmapMatrix = Matrix()
                if (id == 1) tileBitmapMatrix.set(scaleMatrix) else tileBitmapMatrix.set(rightScaleMatrix)

                // A zero-size tile gets no bitmap and counts as 0 KB.
                if (td.width <= 0 || td.height <= 0) {
                    AppLog.warn("PDF/GridRenderer ($documentId) -> renderTile -> can not render Tile, width and height must be > 0 (width=${td.width} or height=${td.height})")
                    return 0
                }

                val bitmap = Bitmap.createBitmap(td.width, td.height, Bitmap.Config.ARGB_8888)
                Canvas(bitmap).apply {
                    drawBitmap(bitmap, 0f, 0f, null)

                    // bitmap to white
                    drawColor(Color.WHITE)

                    val tileRect = RectF(0f, 0f, bitmap.width.toFloat(), td.height.toFloat())
                    if (id == 1) {
                        AppLog.debug("PDF/GridRenderer ($documentId) -> renderTileFromPosition ($id): PAGE_LEFT")
                        // Moves the tile's top-left corner to the bitmap origin, e.g. a tile at
                        // left 1080 with the image at left 0 shifts the page by -1080.
                        tileBitmapMatrix.postTranslate(
                            -td.rect.left + imageRect.left,
                            -td.rect.top + imageRect.top
                        )
                        pdfPageDocument.leftPage.renderPageBitmap(bitmap, tileBitmapMatrix, tileRect)
                    } else {
                        AppLog.debug("PDF/GridRenderer ($documentId) -> renderTileFromPosition ($id): PAGE_RIGHT")
                        // The right page starts at splitX, so x is measured from there, e.g. a
                        // tile left of 1740 with splitX 1200 shifts by -540.
                        tileBitmapMatrix.postTranslate(-(td.rect.left - splitX), -td.rect.top + imageRect.top)
                        pdfPageDocument.rightPage.renderPageBitmap(bitmap, tileBitmapMatrix, tileRect)
                    }

                    // The slot takes the Tile returned by withBitmap before the callback runs.
                    tiles[tilePosition.row][tilePosition.col] = Tile.withBitmap(tiles[tilePosition.row][tilePosition.col], bitmap)

                    tileCallback.invoke()

                    // Size in KB of 1000 bytes, e.g. 540 x 540 ARGB_8888 is 1,166,400 bytes,
                    // giving 1166.
                    return bitmap.allocationByteCount / 1000
                }
            }
        }
    }
}
