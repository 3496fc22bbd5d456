package app.dashboard.widget

import android.app.Activity
import android.view.View

/**
 * The "close" action of the splash screen's error snackbar (the init calls failed on the first
 * start, so the app can't go on): closes the splash screen. [kind] is the action's number; the
 * splash passes 11.
 */
class ViewClickListener(
    val kind: Int,
    private val activity: Activity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
    }
}
