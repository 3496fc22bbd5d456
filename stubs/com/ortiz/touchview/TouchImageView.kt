// Stand-in for TouchImageView (com.ortiz.touchview), which no registry serves: an ImageView that
// fits its image and lets the user zoom it by pinching or double-tapping and pan it while zoomed.
package com.ortiz.touchview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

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

    private val fitMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private var userTouchListener: OnTouchListener? = null

    /** False while the ImageView constructor runs (it may set the image before our fields exist). */
    private var ready = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentZoom <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (currentZoom > 1f) resetZoom() else zoomBy(maxZoom / currentZoom, e.x, e.y)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onLongPress(e: MotionEvent) {
            performLongClick()
        }
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
        super.setOnTouchListener { view, event ->
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
            userTouchListener?.onTouch(view, event)
            true
        }
        ready = true
        resetZoom()
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        userTouchListener = listener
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

    /** True while the zoomed image can still move in [direction] (negative: towards its left edge). */
    override fun canScrollHorizontally(direction: Int): Boolean {
        val r = imageBounds() ?: return false
        if (currentZoom <= 1f) return false
        return if (direction < 0) r.left < -0.5f else r.right > width + 0.5f
    }
}
