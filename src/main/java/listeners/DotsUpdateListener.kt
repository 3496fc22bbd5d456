package listeners

import android.animation.ValueAnimator
import at.apa.pdfwlclient.views.DotsIndicatorView

/**
 * Update listener of the page indicator's slide animation ([kind] 3 at its only caller): each
 * frame moves the dot row to the animated offset and redraws it.
 */
class DotsUpdateListener(private val kind: Int, private val view: DotsIndicatorView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.animationOffset = animation.animatedValue as Int
        view.invalidate()
    }
}
