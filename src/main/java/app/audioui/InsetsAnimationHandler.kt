/*
 * Applies window insets to an activity's layout. Left, right and bottom system-bar and cutout
 * insets become padding on the receiving view. The status-bar height, plus the action bar height
 * when a toolbar is given, goes into the toolbar padding, the root layout's top margin, the
 * content padding and the margin of any action-mode bar. The insets are then handed to the
 * activity's windowInsetsHandler and returned as consumed.
 */
package app.audioui

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity

import app.base2.BaseActivity

import app.util3.AppUtils

import logging.AppLog

class InsetsAnimationHandler (val toolbar: Toolbar?,
                             val activity: BaseActivity,
                             val rootLayout: View?,
                             val contentView: View?,
) : OnApplyWindowInsetsListener
{

    override fun onApplyWindowInsets(
        view: View,
        j1: WindowInsetsCompat
    ) : WindowInsetsCompat {
        // Stays 0 when there is no toolbar or no support action bar.
        val toolbarSize = if (toolbar != null) {
            activity.supportActionBar?.height ?: 0
        } else 0

        // The status-bar height comes from the decor view's root insets, not from the insets
        // passed in.
        val compat = activity.window.decorView.rootWindowInsets.getInsets(WindowInsets.Type.statusBars())
        val statusBarHeight = compat.top

        val statusBars = j1.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

        val logger = AppLog.logger
        AppUtils.logInfo(logger, "UI (${activity.javaClass.simpleName}) -> setOnApplyWindowInsetsListener statusBarHeight: $statusBarHeight, insets: $statusBars")
        // horizontal and bottom insets become padding, the top inset is handled below
        view.setPadding(statusBars.left, 0, statusBars.right, statusBars.bottom)

        toolbar?.setPadding(0, statusBarHeight, 0, 0)

        if (rootLayout != null) {
            val rootLayoutLayout = rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            // E.g. a 24 px status bar and a 56 px action bar give a top margin of 80.
            rootLayoutLayout.topMargin = statusBarHeight + toolbarSize

            val activityClassName = activity.javaClass.simpleName
            AppUtils.logInfo(logger, "UI ($activityClassName) -> setOnApplyWindowInsetsListener topMargin rootLayout=${rootLayoutLayout.topMargin} (includes toolbarPadding: $toolbarSize)")
            // Assigning the params back makes the margin change take effect.
            rootLayout.layoutParams = rootLayoutLayout
        }

        // Only MainActivity also clears the toolbar, e.g. 80 rather than 24 with the numbers
        // above.
        val contentPaddingTop = if (activity is MainActivity) toolbarSize + statusBarHeight else statusBarHeight
        contentView?.setPadding(0, contentPaddingTop, 0, 0)

        val actionBarContextView: ActionBarContextView? =
            activity.window.decorView.findViewById(R.id.action_mode_bar)
        if (actionBarContextView != null) {
            logger.info("UI (${activity.javaClass.simpleName}) -> actionBarContextView: $actionBarContextView is present!")
            AppUtils.updateMargins(actionBarContextView, top = statusBarHeight.toFloat())
        }

        activity.windowInsetsHandler?.onWindowInsets(j1)

        // Consume insets
        return WindowInsetsCompat.CONSUMED
    }
}
