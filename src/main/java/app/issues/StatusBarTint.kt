package app.issues

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The status bar colour of an edge-to-edge window ([BaseActivity.setupStatusBar]): the system
 * draws no status bar background there, so a view of [color] is laid over the top of
 * [decorView], as high as the status bar inset (it follows each change of the insets). The
 * insets are passed on unchanged.
 */
class StatusBarTint(decorView: View, color: Int) {

    /** The view that paints the status bar area. */
    val tintView: View = View(decorView.context)

    init {
        tintView.setBackgroundColor(color)
        (decorView as ViewGroup).addView(
            tintView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.TOP)
        )
        ViewCompat.setOnApplyWindowInsetsListener(tintView) { view, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            if (view.layoutParams.height != statusBarHeight) {
                view.layoutParams.height = statusBarHeight
                view.requestLayout()
            }
            insets
        }
        ViewCompat.requestApplyInsets(tintView)
    }
}
