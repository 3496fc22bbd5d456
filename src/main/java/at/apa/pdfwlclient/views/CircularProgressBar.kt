/*
 * Progress bar drawn as a ring: a full background circle, with a coloured arc from the top that
 * sweeps clockwise in proportion to progress over max. Both colours and the stroke width come from
 * the view's attributes when it is built. onMeasure fixes a square size and the arc bounds that
 * onDraw uses. setAnimatedProgress animates the "progress" property, so each frame goes through
 * the overridden setProgress, which redraws the view.
 */
package at.apa.pdfwlclient.views

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.annotation.Keep
import kotlin.math.min
import at.apa.pdfwlclient.straubing_tagblatt.R

@SuppressLint("UseKtx")
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private val arcBounds = RectF()
    private val progressPaint = Paint()
    private val backgroundPaint = Paint()
    private var animatedProgress = 0

    private var progressAnimator: ObjectAnimator? = null

    init {
        // Drawing happens in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressBar,
            defStyleAttr,
            0
        )

        // The fields are pixels but the style gives dps, so create the stroke width according to the values
        val densityPx = typedArray.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        // Attribute 2 holds the stroke width in dp, with a default of 10. At 480 dpi the factor is
        // 480 / 160 = 3, so 10 dp gives a 30 px stroke.
        val strokeWidthPx = typedArray.getInt(2, RecommendedValues.StrokeWidthDp)
        val strokeWidthCalculated = strokeWidthPx * densityPx

        // Colour attributes 1 (progress) and 0 (background) must both be set to colour strings,
        // because the value is passed straight to Color.parseColor.
        progressPaint.color = Color.parseColor(typedArray.getString(1))
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidthCalculated.toFloat()

        backgroundPaint.color = Color.parseColor(typedArray.getString(0))
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidthCalculated.toFloat()

        typedArray.recycle()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)
        // The arc starts at 270 degrees, which is 12 o'clock. With progress 25 and max 100 it
        // sweeps 90 degrees. A max of 0 draws no arc instead of dividing by zero.
        val angle = if (max > 0) (progress.toFloat() / max) * 360 else 0f
        canvas.drawArc(arcBounds, 270f, angle, false, progressPaint)

        super.onDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        var viewSize = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Takes the smaller of the proposed width and height, so the ring stays a circle. For
        // specs of 300 by 200 the size is 200.
        viewSize = min(defaultWidth, viewSize)

        // Adds 10 px on each side, so 200 becomes 220 by 220 and the arc bounds span 10 to 210.
        setMeasuredDimension(viewSize + 20, viewSize + 20)

        arcBounds.set(10f, 10f, (viewSize + 10).toFloat(), (viewSize + 10).toFloat())
    }

    fun setAnimatedProgress(progress: Int) {
        animatedProgress = progress
        progressAnimator?.cancel()

        // Animates from the value shown to the new target over 500 ms. Cancelling the previous
        // animator first stops two animations from fighting over the property.
        progressAnimator = ObjectAnimator.ofInt(this, "progress", this.progress, animatedProgress).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    @Synchronized
    @Keep
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        invalidate()
    }

    private object RecommendedValues {
        const val StrokeWidthDp = 10
    }
}
