package at.apa.pdfreader.adapter.item

import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.graphics.drawable.toBitmap
import at.apa.pdfwlclient.pdfreader.PdfActivity
import app.audioui.AudioUiUtils
import debug.DebugFlags
import app.debug.DebugPaints
import callback.PdfGestureCallback
import gesture.PdfGestureDetector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DocumentListener
import logging.AppLog
import app.debug.PagePosition as CornerPlacement
import app.pdf.GridPosition
import app.pdf.PageData
import app.pdf.PdfBlock
import app.pdf.PdfViewDefaults
import app.pdf.Tile
import app.pdf.view.DocumentFlingRunnable
import app.pdf.view.PdfGridRenderer
import android.view.View
import android.view.View.OnLayoutChangeListener
import app.pdf.view.ViewLoadTask
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Shows a PDF document page.<br>
 *
 * **Note:**<br>
 * For image and tile rendering this class uses [PdfGridRenderer]!<br>
 */
class PDFDocumentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    var viewTag = ""

    var documentListener: DocumentListener? = null

    @JvmField
    var pdfActivity: PdfActivity? = null

    var offsetX: Float = 0f
    var offsetY: Float = 0f

    // Scroller being used for flinging, stopped on ACTION_DOWN
    private var flingScroller: DocumentFlingRunnable? = null

    private var renderJob: Job? = null

    // bitmap of the whole document
    var pageBitmap: Bitmap? = null
        set(value) {
            field = value
        }

    private val renderScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Paint object for drawing the bitmap
    private val bitmapPaint =
        Paint().apply {
            isFilterBitmap = false
            isAntiAlias = false
        }

    private val renderContext: () -> Unit = { invalidate() }

    /** The page type of the left page (PageData.pageType: 1 default ... 5 right half of a double page). */
    @JvmField
    var pageLayout = 1

    /**
     * Blocks shown on top of the document page, paired with their page (1 = left page, 2 = right page).
     */
    var pageItems: List<Pair<Int, PdfBlock>> = emptyList()

    private val drawMatrixCache = Matrix()
    val baseMatrix = Matrix()
    private val pageRectF = RectF()
    private val matrixValues = FloatArray(9)

    /**
     * The renderer receives viewTag as it is at construction, which is empty. Assigning viewTag
     * later does not change what the renderer was given.
     */
    @JvmField
    val gridRenderer =
        PdfGridRenderer(viewTag, context) { postInvalidate() }

    /** The renderer of this view's page ([gridRenderer]), as the render tasks call it. */
    val controller: PdfGridRenderer
        get() = gridRenderer

    /** Renders the page at the view size and shows it (see [renderAndShow]). */
    suspend fun render() {
        renderAndShow()
    }

    // The members under the names the page's gesture listener (ViewGestureListener) uses.

    /** Whether the page is at full scale ([isFullScale]); a double tap zooms in from there. */
    fun isAtBaseZoom(): Boolean = isFullScale

    /** The page's scale ([matrixScale]). */
    val currentScale: Float
        get() = matrixScale

    /** See [zoomAt]. */
    fun zoomBy(scaleFactor: Float, pivotX: Float, pivotY: Float) = zoomAt(scaleFactor, pivotX, pivotY)

    /** The matrix the page is moved and zoomed with ([baseMatrix]). */
    val transformMatrix: Matrix
        get() = baseMatrix

    /** See [updateImageMatrix]. */
    fun applyMatrix(fromTouch: Boolean) = updateImageMatrix(fromTouch)

    /** The horizontal edge the page is held at ([scrollState]). */
    val scrollEdge: Int
        get() = scrollState

    /** The page's running fling ([flingScroller]), stopped on the next touch. */
    var fling: DocumentFlingRunnable?
        get() = flingScroller
        set(value) {
            flingScroller = value
        }

    val viewportWidth: Int
        get() = imageViewWidth
    val viewportHeight: Int
        get() = imageViewHeight

    /** The matrix the page is drawn with now ([drawMatrix]), for [mapRect]. */
    val contentRect: Matrix
        get() = drawMatrix

    /** See [mapPageRect]. */
    fun mapRect(matrix: Matrix): RectF? = mapPageRect(matrix)

    /** The page's blocks with their page, 1 left or 2 right ([pageItems]). */
    val blocks: List<Pair<Int, PdfBlock>>
        get() = pageItems

    /** See [rectForItem]. */
    fun blockRect(block: PdfBlock, page: Int): RectF = rectForItem(block, page)

    /** See [tileRect]. */
    fun annotationRect(left: Float, top: Float, right: Float, bottom: Float, page: Int): RectF =
        tileRect(left, top, right, bottom, page)

    // -1 means scrolling is in progress, 0 means beginning zoomed image is reached, 1 means end zoomed image is reached, 2 means document width is less than view's width
    private var scrollState: Int = 2

    // The gesture actions
    lateinit var pdfGestureDetector: PdfGestureDetector

    init {
        val gestureListener = object : PdfGestureCallback(this@PDFDocumentView, context) {
            override fun onScroll(distanceX: Float, distanceY: Float): Boolean {
                if (pageBitmap == null) return false

                // The page moves against the scroll distance. updateImageMatrix then clamps it to
                // the view and may position the tile grid again.
                baseMatrix.postTranslate(-distanceX, -distanceY)

                updateImageMatrix(true)
                return true
            }

            override fun onFling(velocityX: Float, velocityY: Float): Boolean {
                // The fling runs on animation frames and is stopped on the next ACTION_DOWN.
                flingScroller = DocumentFlingRunnable(context, this@PDFDocumentView, velocityX, velocityY).also {
                    postOnAnimation(it)
                }
                return true
            }

            override fun onScale(scaleFactor: Float, pivotX: Float, pivotY: Float) {
                zoomAt(scaleFactor, pivotX, pivotY)
            }
        }
        // The gesture detector is not created in edit mode.
        if (!isInEditMode) {
            pdfGestureDetector = PdfGestureDetector(context, gestureListener)
        }
    }

    val isFullScale: Boolean
        get() {
            // The scale is rounded to two decimals before comparing. For example, 0.996 gives 1.00
            // (full scale), while 1.006 gives 1.01 (not full scale).
            val factor = 10.0.pow(2)
            return ((matrixScale * factor).roundToLong() / factor).toFloat() == 1.0f
        }

    private val imageViewWidth: Int
        get() = width - paddingLeft - paddingRight
    private val imageViewHeight: Int
        get() = height - paddingTop - paddingBottom
    private val matrixScale: Float
        get() {
            // Only MSCALE_X is read. All scaling here applies the same factor to both axes.
            baseMatrix.getValues(matrixValues)
            return matrixValues[Matrix.MSCALE_X]
        }
    /**
     * This copies baseMatrix into a shared instance on every access. The result must not be kept
     * across calls.
     */
    private val drawMatrix: Matrix
        get() {
            drawMatrixCache.set(baseMatrix)
            return drawMatrixCache
        }

    /**
     * Maps relative page coordinates to a rect in view coordinates.
     * Page 1 is the left page, page 2 the right page of a double page.
     */
    fun tileRect(
        relativeLeft: Float,
        relativeTop: Float,
        relativeRight: Float,
        relativeBottom: Float,
        page: Int
    ): RectF {
        // Map page's rect with current view's draw matrix.
        val pageRect = mapPageRect(drawMatrix) ?: return RectF()
        val pageHeight = pageRect.height()

        // calculate pageWidth based on tablet layout
        val pageWidth = if (AudioUiUtils.isTablet(context)) {
            if (pageLayout != 2 && pageLayout != 3 && !PdfViewDefaults.useFullPageWidth) {
                if (page == 2) {
                    pageRect.width() - pageRect.width() * gridRenderer.leftPagePercent
                } else {
                    pageRect.width() * gridRenderer.leftPagePercent
                }
            } else {
                pageRect.width()
            }
        } else {
            pageRect.width()
        }
        val pixelOffset = if (page == 2) pageRect.width() * gridRenderer.leftPagePercent else 0.0f

        return RectF(
            relativeLeft * pageWidth + pageRect.left + pixelOffset,
            relativeTop * pageHeight + pageRect.top,
            relativeRight * pageWidth + pageRect.left + pixelOffset,
            relativeBottom * pageHeight + pageRect.top
        )
    }

    /**
     * Calculate the rect of the page bitmap as it is drawn with the given `matrix`.
     *
     * @param matrix Current transformation matrix. Used for scale and translate values.
     * @return Rectangle of the image with current set transformation matrix.
     */
    fun mapPageRect(matrix: Matrix): RectF? {
        pageBitmap?.run {
            val w = width.toFloat()
            val h = height.toFloat()
            pageRectF.set(0f, 0f, w, h)
            matrix.mapRect(pageRectF)
            return pageRectF
        }
        return null
    }

    fun rectForItem(item: PdfBlock, page: Int): RectF {
        // get coordinates
        val left = item.topLeftX?.toFloat()
        val top = item.topLeftY?.toFloat()
        val w = item.bottomRightX?.toFloat()
        val h = item.bottomRightY?.toFloat()

        // calculate coordinates with current matrix
        return tileRect(left ?: 0f, top ?: 0f, w ?: 0f, h ?: 0f, page)
    }

    fun zoomAt(scaleFactor: Float, pivotX: Float, pivotY: Float) {
        // recycle all tile bitmaps
        gridRenderer.recycleTiles()

        // zoom whole document and the current render state
        baseMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY)
        gridRenderer.scaleMatrix.postScale(scaleFactor, scaleFactor)
        gridRenderer.rightScaleMatrix.postScale(scaleFactor, scaleFactor)

        // check zoom in matrix and set it to the image view
        updateImageMatrix(false)

        // start grid rendering with new scale matrix
        renderVisibleGrid()

        pdfActivity?.onZoomedChanged(
            isFullScale
        )
    }

    // create pages
    fun updatePages(ds: Pair<PageData, PageData?>) {
        // Blocks are tagged with 1 for the left page and 2 for the right page. When there is no
        // right page, only left-page items are added.
        val left = ds.first.blocks.map { Pair(1, it) }
        val right = ds.second?.blocks?.map { Pair(2, it) } ?: listOf()
        pageItems = left + right
    }

    /**
     * Launch a new [renderJob] after canceling old one
     */
    private fun startRenderJob(tag: String, block: suspend () -> Unit) {
        // cancel job if already running
        renderJob?.cancel()
        renderJob = renderScope.launch {
            block()
        }
    }

    /**
     * Called each time the page bitmap has been rendered and shown (the adapter hides the item's
     * loading spinner with it).
     */
    @JvmField
    var renderConfig: (() -> Any?)? = null

    /**
     * Renders the first bitmap once the view is laid out from zero size to a real size, for a page
     * bound before it had a size; later relayouts are left to [onSizeChanged].
     */
    @JvmField
    val tileLoader = OnLayoutChangeListener { _, _, _, right, bottom, _, _, oldRight, oldBottom ->
        if (right > 0 && bottom > 0 && oldRight == 0 && oldBottom == 0) {
            launchRender("onLayoutChange/renderInitialBitmap", ViewLoadTask(this, null, 1))
        }
    }

    /** Runs [block] as this view's render job, cancelling the one running (see [startRenderJob]). */
    fun launchRender(tag: String, block: suspend () -> Unit) = startRenderJob(tag, block)

    /** Shows [bitmap] as the page; null clears the page of a recycled item. */
    fun setImageBitmap(bitmap: Bitmap?) {
        pageBitmap = bitmap
    }

    suspend fun renderAndShow() {
        // The size is read on the main thread before switching to IO, and the bitmap is rendered
        // at that size.
        val width = width
        val height = height

        val renderedBitmap = withContext(Dispatchers.IO) {
            gridRenderer.renderPageBitmap(width, height)
        }
        // prepareMatrices must run before renderVisibleGrid, because the grid is calculated from
        // the page rect mapped with baseMatrix.
        withContext(Dispatchers.Main) {
            pageBitmap = renderedBitmap
            prepareMatrices()
            renderVisibleGrid()
            renderConfig?.invoke()
        }
    }

    private fun prepareMatrices() {
        val viewWidth = imageViewWidth.toFloat()
        val viewHeight = imageViewHeight.toFloat()

        pageBitmap?.run {
            val drawableWidth = width
            val drawableHeight = height
            // reset() returns to scale 1 with no translation. updateImageMatrix then centers or
            // clamps the page.
            baseMatrix.reset()

            AppLog.logger.debug(
                "PDF/PDFDocumentView -> $viewTag -> prepareMatrices -> viewWidth: $viewWidth, viewHeight: $viewHeight, drawableWidth: $drawableWidth, drawableHeight: $drawableHeight"
            )

            updateImageMatrix(false) // this centers the image
        }
    }

    fun updateImageMatrix(fromTouch: Boolean) {
        val ivWidth = this.imageViewWidth
        val ivHeight = this.imageViewHeight

        var dx = 0f
        var dy = 0f

        // The bitmap is positioned so that it stays inside the view. A page smaller than the view
        // is centered, and a larger page is pulled back so that no gap shows at an edge. For
        // example, with a view height of 1000, a page height of 800 and top = 50, dy = 100 - 50 =
        // 50, which moves the top to 100.
        val bitmapRect = mapPageRect(drawMatrix)
        if (bitmapRect != null) {
            val pw = bitmapRect.width()
            val ph = bitmapRect.height()

            // vertically
            dy = if (ph <= ivHeight) {
                ((ivHeight - ph) / 2) - bitmapRect.top
            } else if (bitmapRect.top > 0) {
                -bitmapRect.top
            } else if (bitmapRect.bottom < ivHeight) {
                ivHeight - bitmapRect.bottom
            } else {
                0f
            }

            // horizontally
            if (pw <= ivWidth) {
                // In tablet layout 2 the page is moved half its width to the right of center when
                // it fits in half the view. Otherwise its right edge is placed at the view's right
                // edge.
                if (AudioUiUtils.isTablet(context) && pageLayout == 2) {
                    dx = if (pw <= ivWidth / 2) (ivWidth - pw) / 2 - bitmapRect.left + pw / 2
                    else ivWidth - pw - bitmapRect.left // for 2 page view, show left page always, If document page is larger than halfscreen
                } else if (AudioUiUtils.isTablet(context) && pageLayout == 3) {
                    // Layout 3 mirrors layout 2. The page is moved half its width to the left of
                    // center, or its left edge is placed at 0.
                    dx = if (pw <= ivWidth / 2) (ivWidth - pw) / 2 - bitmapRect.left - pw / 2
                    else -bitmapRect.left // for 2 page view, show right page always, If document page is larger than halfscreen
                } else dx = (ivWidth - pw) / 2 - bitmapRect.left

                scrollState = 2
            } else {
                // scrollState records which horizontal edge the zoomed page is held at: 0 for the
                // left edge, 1 for the right edge, and -1 when neither edge is reached.
                if (bitmapRect.left > 0) {
                    dx = -bitmapRect.left
                    scrollState = 0
                } else if (bitmapRect.right < ivWidth) {
                    dx = ivWidth - bitmapRect.right
                    scrollState = 1
                } else scrollState = -1

            }

            // Translations are rounded to whole pixels. The page bitmap is drawn unfiltered, so
            // fractional offsets are not wanted.
            dx = dx.roundToInt().toFloat()
            dy = dy.roundToInt().toFloat()

            baseMatrix.postTranslate(dx, dy)
        }

        // updated current bitmap rect info
        val imgRect = mapPageRect(drawMatrix) ?: RectF()

        // offsetX/offsetY give the distance between the image and the rect the grid renderer last
        // rendered. onDraw adds them to every tile.
        val x = imgRect.left - gridRenderer.imageRect.left
        val y = imgRect.top - gridRenderer.imageRect.top

        offsetX = x
        offsetY = y

        // check if need to load the render or just fix offset
        if (fromTouch) {
            val imageOffsetX = imgRect.left - gridRenderer.imageRect.left
            val imageOffsetY = imgRect.top - gridRenderer.imageRect.top

            // compare grid to image and render if needed
            with(gridRenderer) {
                // The tile grid is positioned again only once the image has moved at least 540 px
                // from the grid origin on either axis. Smaller moves are handled by
                // offsetX/offsetY in onDraw.
                val horizontallyMoved =
                    abs(imgRect.left - gridRenderer.gridLeft) >= 540f
                val verticallyMoved =
                    abs(imgRect.top - gridRenderer.gridTop) >= 540f
                if (horizontallyMoved || verticallyMoved) {
                    val log = AppLog.logger
                    log.info(
                        "PDF/GridRenderer ($documentId) -> checkTilePosition -> grid moved by pre-render offset (540.0), moved horizontally: $horizontallyMoved, moved vertically: $verticallyMoved"
                    )

                    // update start pos
                    gridLeft = imgRect.left
                    gridTop = imgRect.top
                    log.debug(
                        "PDF/GridRenderer ($documentId) -> updateRenderPositions offsetX: $imageOffsetX, offsetY: $imageOffsetY"
                    )
                    // recalculate grid positions with calculated offset
                    val calculatedTiles =
                        mutableListOf<List<GridPosition>>()
                    var calculatedTileList: MutableList<GridPosition> = mutableListOf()
                    val tilesToRelease = mutableListOf<GridPosition>()

                    for (trow in tiles.indices) {
                        for (tcol in tiles[trow].indices) {
                            val t = tiles[trow][tcol]
                            val tbrc = t.tileData
                            val tbrc1 = tbrc.rect

                            val editedRectLeft = tbrc1.left + imageOffsetX
                            val editedRectTop = tbrc1.top + imageOffsetY
                            val editedRectRight = tbrc1.right + imageOffsetX
                            val editedRectBottom = tbrc1.bottom + imageOffsetY

                            // A tile is visible when its rect, shifted by the image offset,
                            // overlaps screenRect. Shared edges count as overlapping because the
                            // tests use strict comparisons.
                            val isTileVisible =
                                (!(editedRectRight < screenRect.left
                                        || screenRect.right < editedRectLeft
                                        || editedRectBottom < screenRect.top
                                        || screenRect.bottom < editedRectTop))

                            if (isTileVisible) {
                                calculatedTileList.add(tbrc.gridPosition)
                            }

                            // tile is out of view, so recycle the bitmap
                            if (!isTileVisible && t.bitmap != null) {
                                tilesToRelease.add(tbrc.gridPosition)
                            }

                            // calculatedTileList is reset after every cell. As a result, grid
                            // holds one single-entry list for each visible tile.
                            if (calculatedTileList.isNotEmpty()) {
                                calculatedTiles.add(calculatedTileList)
                            }
                            calculatedTileList = mutableListOf()
                        }
                    }

                    // recycle what needs to be recycled
                    for (tileToRelease in tilesToRelease) {
                        val trow = tileToRelease.row
                        val tcol = tileToRelease.col
                        val tile = tiles[trow][tcol]
                        tile.bitmap?.recycle()

                        tiles[trow][tcol] =
                            Tile.withBitmap(tile, null)
                    }

                    grid = calculatedTiles

                    // only when moved by touch
                    startRenderJob("updateImageMatrix/renderVisibleGrid") {
                        gridRenderer.renderVisibleGrid(renderContext)
                    }
                }
            }
        }
        invalidate()
    }

    fun leaveZoomState() {
        AppLog.logger.debug("PDF/PDFDocumentView -> $viewTag -> leaveZoomState")

        // Scaling by the inverse of the current scale returns to scale 1. For example, 2.5 becomes
        // 0.4.
        val scale = 1f / matrixScale

        // recycle all tile bitmaps
        gridRenderer.recycleTiles()

        // zoom whole document and the current render state
        baseMatrix.postScale(scale, scale, 0f, 0f)
        gridRenderer.scaleMatrix.postScale(scale, scale)
        gridRenderer.rightScaleMatrix.postScale(scale, scale)

        // check zoom in matrix and set it to the image view
        updateImageMatrix(false)

        pdfActivity?.onZoomedChanged(
            isFullScale
        )
    }

    /**
     * Zooms back to scale 1 like [leaveZoomState], but over a short animation around the view's
     * centre: each frame scales by the step from the current scale to the animated one, as a
     * pinch does through [zoomAt].
     */
    fun resetZoomWithAnimation() {
        AppLog.logger.debug("PDF/PDFDocumentView -> $viewTag -> resetZoomWithAnimation")

        ValueAnimator.ofFloat(matrixScale, 1f).apply {
            duration = 300L
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float
                zoomAt(scale / matrixScale, width / 2f, height / 2f)
            }
            start()
        }
    }

    private fun renderVisibleGrid() {
        // start grid rendering with new scale matrix
        var mappedPageRect = mapPageRect(drawMatrix)
        // Without a page bitmap, the grid is calculated for an empty rect.
        if (mappedPageRect == null) {
            mappedPageRect = RectF()
        }
        gridRenderer.calculateGrid(mappedPageRect)
        startRenderJob("renderGrid/renderVisibleGrid") {
            gridRenderer.renderVisibleGrid(renderContext)
        }
        updateImageMatrix(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The page bitmap is drawn through the matrix. Tiles are drawn afterwards in view
        // coordinates, after the canvas is restored, so they are not transformed a second time and
        // appear over the page.
        val matrix = drawMatrix

        val saveCount = canvas.save()

        // combine translate and scale
        canvas.concat(matrix)
        try {
            pageBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
            }
        } finally {
            // return to regular operation
            canvas.restoreToCount(saveCount)
        }

        val localGridRenderer = gridRenderer

        for (trow in localGridRenderer.tiles.indices) {
            for (tcol in localGridRenderer.tiles[trow].indices) {
                val tilebgBmp = localGridRenderer.tiles[trow][tcol]
                val tilebrc = tilebgBmp.tileData
                val rect = tilebrc.rect

                val left = rect.left + offsetX
                val top = rect.top + offsetY

                if (DebugFlags.showTileGrid) {
                    val origPaint = Tile.fillPaint
                    origPaint.color = tilebrc.state
                    canvas.drawRect(
                        left,
                        top,
                        left + tilebrc.width,
                        top + tilebrc.height,
                        origPaint
                    )
                }
                // set position
                val bi = tilebgBmp.bitmap

                bi?.run {
                    canvas.drawBitmap(this, left, top, null)
                }

                // debug/dev grid text: start
                if (DebugFlags.showTileGrid) {
                    canvas.drawRect(
                        left,
                        top,
                        left + tilebrc.width,
                        top + tilebrc.height,
                        Tile.borderPaint
                    )

                    canvas.drawRect(
                        left,
                        top,
                        left + 60,
                        top + 40,
                        DebugPaints.tileLabelBackgroundPaint
                    )
                    val p = tilebrc.gridPosition
                    canvas.drawText(
                        "${p.row},${p.col}",
                        left + 4,
                        top + 30,
                        DebugPaints.tileLabelPaint
                    )
                }
                // debug/dev grid text: end
            }
        }

        if (DebugFlags.showLinks) {
            for (link in localGridRenderer.links) {
                val page = link.pagePosition
                canvas.drawRect(
                    tileRect(link.relativeLeft, link.relativeTop, link.relativeRight, link.relativeBottom, page),
                    DebugPaints.linkPaint
                )
            }
        }

        if (!PdfViewDefaults.iconsDisabled || PdfViewDefaults.showItemAreas) {
            for ((page, block) in pageItems) {
                val rectF = rectForItem(
                    block,
                    page
                )
                // debug draw rect area where item is found
                if (PdfViewDefaults.showItemAreas) {
                    canvas.drawRect(rectF, DebugPaints.itemAreaPaint)
                }
                if (!PdfViewDefaults.iconsDisabled) {
                    val textItems = mutableListOf<Bitmap>()
                    block.addonIconResourceIds?.mapNotNull {
                        pdfActivity?.run {
                            val vm = viewModel
                            // getOrPut treats a stored null as missing, so icons that could not be
                            // loaded are looked up again on each draw.
                            vm.pageStates.getOrPut(it) {
                                val drawable = vm.context.getDrawable(it)
                                if (drawable != null) {
                                    val iconSize = PdfViewDefaults.iconSize
                                    // A BitmapDrawable without a bitmap is skipped rather than
                                    // converted.
                                    if (drawable is BitmapDrawable && drawable.bitmap == null) {
                                        null
                                    } else {
                                        drawable.toBitmap(iconSize, iconSize)
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                    }?.forEach { bitmap ->
                        textItems.add(bitmap)
                    }

                    textItems.mapIndexed { idx, textItem ->
                        val l = when (PdfViewDefaults.defaultPagePosition) {
                            CornerPlacement.CENTER -> {
                                // Icons are centered as a row of equal-width icons. For example,
                                // with a rect at left 100 and width 200 and three icons 40 wide,
                                // the icons start at 100 - 60 + 100 = 140, then 180 and 220.
                                rectF.width() / 2 - (textItems.size * textItem.width) / 2 + rectF.left + idx * textItem.width
                            }

                            CornerPlacement.TOP_LEFT, CornerPlacement.CENTER_LEFT, CornerPlacement.BOTTOM_LEFT -> rectF.left + idx * textItem.width

                            // Right-aligned rows are filled so that the last icon ends at
                            // rectF.right.
                            CornerPlacement.TOP_RIGHT, CornerPlacement.CENTER_RIGHT, CornerPlacement.BOTTOM_RIGHT -> rectF.right - textItem.width - ((textItems.size - 1 - idx) * textItem.width)

                        }

                        val t = when (PdfViewDefaults.defaultPagePosition) {
                            CornerPlacement.CENTER, CornerPlacement.CENTER_LEFT, CornerPlacement.CENTER_RIGHT -> rectF.height() / 2 - textItem.height / 2 + rectF.top

                            CornerPlacement.TOP_LEFT, CornerPlacement.TOP_RIGHT -> rectF.top

                            CornerPlacement.BOTTOM_LEFT, CornerPlacement.BOTTOM_RIGHT -> rectF.bottom - textItem.height

                        }
                        PointF(l, t) to textItem
                    }.forEach { (position, textItem) ->
                        canvas.drawBitmap(
                            textItem,
                            position.x,
                            position.y,
                            DebugPaints.iconPaint
                        )

                    }
                }
            }
        }

        if (PdfViewDefaults.showDebugInfo) {
            canvas.drawText(viewTag, 20f, 50f, DebugPaints.infoTextPaint)

            val memoryInfo = DebugFlags.memoryInfo
            if (DebugFlags.activityManager == null) {
                DebugFlags.activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
            DebugFlags.activityManager?.getMemoryInfo(memoryInfo)
            // availMem is in bytes, and dividing by 1048576 gives MiB.
            canvas.drawText("RAM: ${memoryInfo.availMem / 1048576}M", 20f, 100f, DebugPaints.infoTextPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A new render is triggered only for a real change between two non-zero sizes. The first
        // layout from 0x0 does not render here.
        if (w != 0 && h != 0 && oldw != 0 && oldh != 0) {
            if ((w != oldw || h != oldh)) {
                AppLog.logger.debug(
                    "PDF/PDFDocumentView -> onSizeChanged -> trigger new render -> new: $w/$h (old: $oldw/$oldh)"
                )

                startRenderJob("onSizeChanged/renderInitialBitmap") {
                    renderAndShow()
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a page bitmap, touches are not consumed, so the parent receives them.
        if (pageBitmap != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The parent is asked not to steal the gesture, and any running fling is
                    // stopped so the new touch takes over.
                    parent.requestDisallowInterceptTouchEvent(true)
                    (flingScroller?.state as? android.widget.OverScroller)?.forceFinished(true)
                    flingScroller = null
                }
            }

            val detector = pdfGestureDetector
            // Both detectors are run before combining the results, so each always sees the event
            // even when the other handles it.
            val scaleHandled = detector.scaleDetector.onTouchEvent(event)
            val gestureHandled = detector.gestureDetector.onTouchEvent(event)

            return scaleHandled || gestureHandled || super.onTouchEvent(event)
        }

        return false
    }

    companion object {
        const val STATE_NONE: Int = 0
    }
}
