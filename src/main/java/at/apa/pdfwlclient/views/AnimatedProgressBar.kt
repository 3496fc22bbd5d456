/*
 * Progress bar that eases from its current progress to a new value over 400 ms instead of jumping
 * there.
 */
package at.apa.pdfwlclient.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AnimatedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ProgressBar(context, attrs, defStyleAttr) {

    private var targetProgress: Int = 0
    private var animator: ObjectAnimator? = null

    fun setAnimatedProgress(progress: Int) {
        targetProgress = progress
        animator?.cancel()
        // Cancelling first lets only the latest call drive the "progress" property, and each
        // animation starts from the value already shown.
        animator = ObjectAnimator.ofInt(this, "progress", this.progress, targetProgress).apply {
            duration = 400
            interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            start()
        }
    }
}
