// Stand-in for TouchImageView (com.ortiz.touchview), which no registry serves: an ImageView that
// fits its image and lets the user zoom it by pinching or double-tapping and pan it while zoomed.
// Its taps, double taps, long presses and flings go to the app's gesture listener
// (app.pdf.view.ViewGestureListener, kind 1), with which the shrinker merged the library's own.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import app.pdf.view.ViewGestureListener

/** What the image is doing: the library's state, which a double tap zooms only in [NONE]. */
enum class ImageActionState { NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM }

open class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var minZoom = 1f
    var maxZoom = 3f

    /** The zoom relative to the fitted image, 1 when not zoomed. */
    var currentZoom = 1f
        private set

    var isZoomEnabled = true

    /** The zoom a double tap goes to; 0 for [maxZoom]. */
    var doubleTapScale = 0f

    internal val minScale get() = minZoom
    internal val maxScale get() = maxZoom

    /** Told of the taps first, when set. */
    internal var doubleTapListener: GestureDetector.OnDoubleTapListener? = null
    internal var imageActionState = ImageActionState.NONE
    internal var fling: Fling? = null

    private val fitMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val last = PointF()
    private var userTouchListener: OnTouchListener? = null

    /** False while the ImageView constructor runs (it may set the image before our fields exist). */
    private var ready = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, ViewGestureListener(1, this))

    init {
        super.setScaleType(ScaleType.MATRIX)
        super.setOnTouchListener { view, event ->
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            drag(event)
            userTouchListener?.onTouch(view, event)
            true
        }
        ready = true
        resetZoom()
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        userTouchListener = listener
    }

    internal fun setState(state: ImageActionState) {
        imageActionState = state
    }

    /** A finger moves the zoomed image; a new touch stops a fling. */
    private fun drag(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                fling?.run { state.overScroller.forceFinished(true) }
                setState(ImageActionState.DRAG)
            }
            MotionEvent.ACTION_MOVE -> if (imageActionState == ImageActionState.DRAG && !scaleDetector.isInProgress && currentZoom > 1f) {
                zoomMatrix.postTranslate(event.x - last.x, event.y - last.y)
                applyMatrix()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> setState(ImageActionState.NONE)
        }
        last.set(event.x, event.y)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (ready) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (ready) resetZoom()
    }

    fun resetZoom() {
        currentZoom = 1f
        zoomMatrix.reset()
        computeFit()
        applyMatrix()
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val target = (currentZoom * factor).coerceIn(minZoom, maxZoom)
        val applied = target / currentZoom
        currentZoom = target
        zoomMatrix.postScale(applied, applied, focusX, focusY)
        applyMatrix()
    }

    private fun computeFit() {
        fitMatrix.reset()
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        fitMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
    }

    /** The image's bounds on screen under the current zoom. */
    private fun imageBounds(): RectF? {
        val d = drawable ?: return null
        val m = Matrix(fitMatrix).apply { postConcat(zoomMatrix) }
        val r = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        m.mapRect(r)
        return r
    }

    private fun applyMatrix() {
        // Keep the zoomed image covering the view where it is larger than the view.
        imageBounds()?.let { r ->
            var dx = 0f
            var dy = 0f
            if (r.width() > width) {
                if (r.left > 0) dx = -r.left else if (r.right < width) dx = width - r.right
            } else dx = (width - r.width()) / 2 - r.left
            if (r.height() > height) {
                if (r.top > 0) dy = -r.top else if (r.bottom < height) dy = height - r.bottom
            } else dy = (height - r.height()) / 2 - r.top
            zoomMatrix.postTranslate(dx, dy)
        }
        imageMatrix = Matrix(fitMatrix).apply { postConcat(zoomMatrix) }
    }

    /** Zooms to [targetZoom] around the tapped point, in one step. */
    inner class DoubleTapZoom(
        private val targetZoom: Float,
        private val focusX: Float,
        private val focusY: Float,
        stretchImageToSuper: Boolean,
    ) : Runnable {
        override fun run() {
            zoomBy(targetZoom / currentZoom, focusX, focusY)
        }
    }

    /** The scroller of a [Fling]. */
    class CompatScroller(context: Context) {
        val overScroller = OverScroller(context)
    }

    /** Moves the zoomed image by a fling's distance, one step each animation frame. */
    class Fling(imageView: TouchImageView, velocityX: Int, velocityY: Int) : Runnable {
        val target = imageView
        val state = CompatScroller(imageView.context)
        private var currX = 0
        private var currY = 0

        init {
            target.setState(ImageActionState.FLING)
            state.overScroller.fling(0, 0, velocityX, velocityY, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE)
        }

        override fun run() {
            val scroller = state.overScroller
            if (scroller.isFinished || !scroller.computeScrollOffset()) return
            target.zoomMatrix.postTranslate((scroller.currX - currX).toFloat(), (scroller.currY - currY).toFloat())
            currX = scroller.currX
            currY = scroller.currY
            target.applyMatrix()
            target.postOnAnimation(this)
        }
    }

    /** True while the zoomed image can still move in [direction] (negative: towards its left edge). */
    override fun canScrollHorizontally(direction: Int): Boolean {
        val r = imageBounds() ?: return false
        if (currentZoom <= 1f) return false
        return if (direction < 0) r.left < -0.5f else r.right > width + 0.5f
    }
}
