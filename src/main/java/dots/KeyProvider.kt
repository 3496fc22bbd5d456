package dots

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Animator listener that runs [onEnd] once the animation has ended. */
class KeyProvider(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}
