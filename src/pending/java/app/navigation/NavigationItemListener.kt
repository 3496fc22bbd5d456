/*
 * Handles menu selections and window insets for a NavigationView. A selected item closes the start
 * drawer and hands the item id to the host activity, but only when navigationView.C is non-null;
 * otherwise selection reports false. Each inset pass records the system insets, pads the menu top
 * and bottom to clear the system bars, forwards the insets to the header and then consumes them.
 */
package app.navigation

import android.graphics.Rect
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.graphics.Insets
import androidx.core.view.GravityCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.main2.ActivityResultHandler
import com.google.android.material.navigation.NavigationView

class NavigationItemListener(val navigationView: NavigationView) :
    MenuBuilder.Callback, OnApplyWindowInsetsListener {

    /**
     * Returning true marks the selection handled; a null C gives false and the drawer stays open,
     * while a value that is not an ActivityResultHandler makes the cast throw.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return navigationView.C?.let { listener ->
            val activity = (listener as ActivityResultHandler).activity
            activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
            activity.retryCount = item.itemId
            true
        } ?: false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The rectangle is allocated on the first pass and reused afterwards, each pass
        // overwriting all four sides.
        val previousInsets = navigationView.u
        if (previousInsets == null) {
            navigationView.u = Rect()
        }
        navigationView.u!!.set(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        // pad the menu for the insets; the top inset only applies without a header view
        val presenter = navigationView.B
        val topInset = insets.systemWindowInsetTop
        // Top padding is recomputed only when the top inset changes; for example a top inset of 24
        // gives padding 24 with no header child and insetTopEnabled set, otherwise 0.
        if (presenter.topInset != topInset) {
            presenter.topInset = topInset
            val paddingTop =
                if (presenter.headerLayout.childCount > 0 || !presenter.insetTopEnabled) 0 else presenter.topInset
            presenter.menuView.setPadding(0, paddingTop, 0, presenter.menuView.paddingBottom)
        }
        // The bottom padding is applied on every pass so the last menu items clear the bottom
        // inset.
        presenter.menuView.setPadding(0, presenter.menuView.paddingTop, 0, insets.systemWindowInsetBottom)
        ViewCompat.dispatchApplyWindowInsets(presenter.headerLayout, insets)
        // Drawing is skipped when there are no system insets or t is null.
        navigationView.setWillNotDraw(insets.systemWindowInsets == Insets.NONE || navigationView.t == null)
        navigationView.postInvalidateOnAnimation()
        // The header already received the insets explicitly, so they are returned consumed.
        return insets.consumeSystemWindowInsets()
    }
}
