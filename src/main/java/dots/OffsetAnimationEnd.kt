package dots

import at.apa.pdfwlclient.views.DotsIndicatorView

/**
 * Runs when the indicator's slide animation ends. The view dropped a dot at one end before
 * sliding; this puts a dot back on the other end ([direction] 1: the window moved forward, the new
 * dot comes last; 0: it moved back, the new dot comes first), clears the offset and updates the
 * dot sizes.
 */
class OffsetAnimationEnd(private val view: DotsIndicatorView, private val direction: Int) : () -> Unit {
    override fun invoke() {
        if (direction == 1) {
            view.dots.add(DotState(DotSize.INACTIVE))
        } else {
            view.dots.add(0, DotState(DotSize.INACTIVE))
        }
        view.animationOffset = 0
        view.updateDots()
    }
}
