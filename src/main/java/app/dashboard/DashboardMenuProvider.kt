/*
 * Serves toolbar menus for several screens from one class. menuType picks the menu resource in
 * onCreateMenu, the visibility and tint rules in onPrepareMenu, and how onMenuItemSelected routes
 * a tap to the host's own methods. The host is held as a plain Fragment and cast per type in every
 * prepare and select branch. Some branches start work in the host's lifecycle scope, so that work
 * is tied to the host's lifecycle. For the live content screen, each tap on the popup item builds
 * a new popup window with refresh, share, back, forward and open-external rows.
 */
package app.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.regions.RegionsActivity
import app.livecontent.LiveContentToolbarActionHandler
import app.livecontent.LiveContentWebViewFragment
import app.livecontent.ToolbarActionClickListener
import app.reader.ui.BookmarksFragment
import app.reader.ui.BookmarkSyncJob
import app.zalnolor.ZalnoLorFragment
import java.util.Date
import kotlinx.coroutines.launch
import app.fenlatro.FenlaTroFragmentCompose
import app.util3.AppUiHelper
import app.valraro.FenlaTroFragment

/**
 * menuType picks both the menu resource and the host type: 0 DashboardFragment, 1
 * LiveContentWebViewFragment, 2 BookmarksFragment, 3 ZalnoLorFragment, 4 FenlaTroFragmentCompose,
 * any other value FenlaTroFragment. If the host does not match, the first prepare or select call
 * throws ClassCastException.
 */
class DashboardMenuProvider(
    private val menuType: Int,
    private val host: Fragment
) : MenuProvider {

    /** The toolbar menu of the compose FenlaTro screen (menu type 4). */
    constructor(host: FenlaTroFragmentCompose) : this(4, host)

    /**
     * Types 0 to 3 clear the menu before inflating, so only their own items remain. Type 4 and
     * every other value inflate menu_fenlatro on top of whatever items the menu already holds.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (menuType) {
            0 -> {
                menu.clear()
                menuInflater.inflate(R.menu.menu_dashboard, menu)
            }
            1 -> {
                menu.clear()
                menuInflater.inflate(R.menu.menu_livecontent, menu)
            }
            2 -> {
                menu.clear()
                menuInflater.inflate(R.menu.menu_bookmarks, menu)
            }
            3 -> {
                menu.clear()
                menuInflater.inflate(R.menu.menu_zalnolor, menu)
            }
            4 -> {
                menuInflater.inflate(R.menu.menu_fenlatro, menu)
            }
            else -> {
                menuInflater.inflate(R.menu.menu_fenlatro, menu)
            }
        }
    }

    /**
     * Every branch ends by tinting the toolbar icons through the host's activity, so the host must
     * be attached when the menu is prepared.
     */
    override fun onPrepareMenu(menu: Menu) {
        when (menuType) {
            0 -> {
                val fragment = host as DashboardFragment
                // The regions item's visibility comes from the DASHBOARD_SHOWS_REGION_BUTTON asset
                // flag, read with "false" as the second argument.
                AppUiHelper.setMenuItemVisible(
                    menu.findItem(R.id.menu_regions),
                    fragment.assetsHelper.getBoolean("DASHBOARD_SHOWS_REGION_BUTTON", "false")
                )
                AppUiHelper.tintToolbarIcons(fragment.requireActivity(), menu)
            }
            1 -> {
                val fragment = host as LiveContentWebViewFragment
                AppUiHelper.tintToolbarIcons(fragment.requireActivity(), menu)
            }
            2 -> {
                val fragment = host as BookmarksFragment
                // One value, whether bookmark sync is enabled, shows or hides the sync item and
                // the three test items together.
                val currentUser = fragment.bookmarkHelper.isBookmarkSyncEnabled()
                AppUiHelper.setMenuItemVisible(menu.findItem(R.id.menu_sync), currentUser)
                AppUiHelper.setMenuItemVisible(menu.findItem(R.id.menu_test_getchangetime), currentUser)
                AppUiHelper.setMenuItemVisible(menu.findItem(R.id.menu_test_register), currentUser)
                AppUiHelper.setMenuItemVisible(menu.findItem(R.id.menu_test_unregister), currentUser)
                AppUiHelper.tintToolbarIcons(fragment.requireActivity(), menu)
            }
            3 -> {
                val fragment = host as ZalnoLorFragment
                AppUiHelper.tintToolbarIcons(fragment.requireActivity(), menu)
            }
            4 -> {
                val fragment = host as FenlaTroFragmentCompose
                // The archive item may be absent from the menu. When it is present, its visibility
                // is set inside a coroutine of the host's lifecycle scope, using the current date.
                // If that scope is cancelled first, the visibility is not updated.
                val menuItem = menu.findItem(R.id.menu_archive)
                if (menuItem != null) {
                    fragment.lifecycleScope.launch {
                        menuItem.isVisible = fragment.verifyAvailableDate(Date())
                    }
                }
                AppUiHelper.tintToolbarIcons(fragment.requireActivity(), menu)
            }
            else -> {
                // Same archive and tint rule as type 4, applied to a FenlaTroFragment host.
                val fragment = host as FenlaTroFragment
                val menuItem = menu.findItem(R.id.menu_archive)
                if (menuItem != null) {
                    fragment.lifecycleScope.launch {
                        menuItem.isVisible = fragment.verifyAvailableDate(Date())
                    }
                }
                AppUiHelper.tintToolbarIcons(fragment.requireActivity(), menu)
            }
        }
    }

    /**
     * Every branch returns true, so the selection is reported as handled even when the item id
     * matches nothing in that branch.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuType) {
            0 -> {
                val fragment = host as DashboardFragment
                // Uses a plain startActivity rather than the dashboard's activityResultLauncher,
                // so returning from the regions screen does not reload the dashboard on its own.
                if (menuItem.itemId == R.id.menu_regions) {
                    fragment.startActivity(Intent(fragment.requireActivity(), RegionsActivity::class.java))
                }
                true
            }
            1 -> {
                val fragment = host as LiveContentWebViewFragment
                // A new PopupWindow is built on each tap and stored in the host's popup menu
                // object. It sits below the toolbar item, shifted up by 16 dp. Each row gets a
                // ToolbarActionClickListener with a fixed index: 0 for refresh, 1 for share, 2 for
                // back, 3 for forward and 4 for open-external.
                if (menuItem.itemId == R.id.menu_popupmenu) {
                    // True unless the client settings set liveContentHideOpenExternal. It decides
                    // whether the open-external row is shown and wired.
                    val settings = !fragment.clientSettingsHelper.clientSettings.liveContentHideOpenExternal
                    val popupMenu = fragment.popupWindowMenu
                    val anchorView = fragment.requireActivity().findViewById<View>(R.id.menu_popupmenu)

                    // Back and forward availability is read once, when the popup opens. Navigating
                    // while the popup stays open does not update the rows.
                    val canGoBack = fragment.webView.canGoBack()
                    val canGoForward = fragment.webView.canGoForward()
                    popupMenu.listener = LiveContentToolbarActionHandler(fragment)
                    val activity = popupMenu.activity
                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupClientView = inflater.inflate(R.layout.livecontent_menu_popupwindow, null)
                    val leicaCardView = popupClientView.findViewById<View>(R.id.livecontent_popupwindow) as CardView
                    // Outside-touchable and focusable together with a set background let a tap
                    // outside dismiss the popup. The transparent drawable lets the card's own
                    // shape show.
                    popupMenu.popupWindow = PopupWindow(popupClientView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    popupMenu.popupWindow!!.isOutsideTouchable = true
                    popupMenu.popupWindow!!.isFocusable = true
                    popupMenu.popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    popupMenu.popupWindow?.showAsDropDown(anchorView, 0, AppUiHelper.dpToPx(-16F))
                    val menuItemViewRefresh = leicaCardView.findViewById<View>(R.id.livecontent_menu_refresh) as LinearLayout
                    menuItemViewRefresh.setOnClickListener {
                        ToolbarActionClickListener(popupMenu, 0).onClick(it)
                    }
                    val menuItemViewShare = leicaCardView.findViewById<View>(R.id.livecontent_menu_share) as LinearLayout
                    menuItemViewShare.setOnClickListener {
                        ToolbarActionClickListener(popupMenu, 1).onClick(it)
                    }
                    val menuItemViewBack = leicaCardView.findViewById<View>(R.id.livecontent_menu_back) as LinearLayout
                    // When the web view cannot go back, the row gets no click listener and is
                    // disabled, and its icon and text take the disabled tint color. mutate keeps
                    // that tint from reaching other users of the same drawable.
                    if (canGoBack) {
                        menuItemViewBack.setOnClickListener {
                            ToolbarActionClickListener(popupMenu, 2).onClick(it)
                        }
                        menuItemViewBack.isEnabled = true
                    } else {
                        val colorStateListDisabled = activity.getColor(R.color.toolbar_icon_tint_disabled)
                        val popupMenuBackIcon = menuItemViewBack.findViewById<View>(R.id.livecontent_menu_back_icon) as ImageView
                        popupMenuBackIcon.drawable.mutate().setTint(colorStateListDisabled)
                        val popupMenuBackText = menuItemViewBack.findViewById<View>(R.id.livecontent_menu_back_text) as TextView
                        popupMenuBackText.setTextColor(colorStateListDisabled)
                        menuItemViewBack.isEnabled = false
                    }
                    val menuItemViewForward = leicaCardView.findViewById<View>(R.id.livecontent_menu_forward) as LinearLayout
                    // The forward row follows the same enabled and disabled rule as the back row.
                    if (canGoForward) {
                        menuItemViewForward.setOnClickListener {
                            ToolbarActionClickListener(popupMenu, 3).onClick(it)
                        }
                        menuItemViewForward.isEnabled = true
                    } else {
                        val colorStateListDisabled = activity.getColor(R.color.toolbar_icon_tint_disabled)
                        val popupMenuForwardIcon = menuItemViewForward.findViewById<View>(R.id.livecontent_menu_forward_icon) as ImageView
                        popupMenuForwardIcon.drawable.mutate().setTint(colorStateListDisabled)
                        val popupMenuForwardText = menuItemViewForward.findViewById<View>(R.id.livecontent_menu_forward_text) as TextView
                        popupMenuForwardText.setTextColor(colorStateListDisabled)
                        menuItemViewForward.isEnabled = false
                    }
                    val menuItemViewExternal = leicaCardView.findViewById<View>(R.id.livecontent_menu_showexternal) as LinearLayout
                    // When the client settings hide the external action, the row is removed from
                    // the layout and gets no listener.
                    if (!settings) {
                        menuItemViewExternal.visibility = View.GONE
                    } else {
                        menuItemViewExternal.visibility = View.VISIBLE
                        val menuItemViewShowExternal = leicaCardView.findViewById<View>(R.id.livecontent_menu_showexternal) as LinearLayout
                        menuItemViewShowExternal.setOnClickListener {
                            ToolbarActionClickListener(popupMenu, 4).onClick(it)
                        }
                    }
                }
                true
            }
            // Edit starts the host's action mode and sync calls syncBookmarks(true). The three
            // test items run a BookmarkSyncJob in the host's lifecycle scope, with modes 0, 1 and
            // 2. Register and unregister run only when aboNummer is not empty; otherwise the tap
            // does nothing.
            2 -> {
                val fragment = host as BookmarksFragment
                when (menuItem.itemId){
                    R.id.menu_edit_bookmarks -> {
                        fragment.startActionMode(0)
                    }
                    R.id.menu_sync -> {
                        fragment.syncBookmarks(true)
                    }
                    R.id.menu_test_getchangetime -> {
                        fragment.lifecycleScope.launch {
                            BookmarkSyncJob(fragment, 0).run()
                        }
                    }
                    R.id.menu_test_register -> {
                        val allTrackingKeys = fragment.preferencesHelper.aboNummer
                        if (allTrackingKeys.isNotEmpty()) {
                            fragment.lifecycleScope.launch {
                                BookmarkSyncJob(fragment, 1).run()
                            }
                        }
                    }
                    R.id.menu_test_unregister -> {
                        val allTrackingKeys = fragment.preferencesHelper.aboNummer
                        if (allTrackingKeys.isNotEmpty()) {
                            fragment.lifecycleScope.launch {
                                BookmarkSyncJob(fragment, 2).run()
                            }
                        }
                    }
                }
                true
            }
            // The host is cast only when the edit item is chosen, so other item ids never touch
            // it.
            3 -> {
                if (menuItem.itemId == R.id.menu_edit_myisses) {
                    val fragment = host as ZalnoLorFragment
                    fragment.startActionMode(0)
                }
                true
            }
            // The archive item opens the host's date picker, and the home item finishes the host's
            // activity.
            4 -> {
                val fragment = host as FenlaTroFragmentCompose
                when (menuItem.itemId) {
                    R.id.menu_archive -> {
                        fragment.showDatePicker()
                    }
                    android.R.id.home -> {
                        fragment.requireActivity().finish()
                    }
                }
                true
            }
            else -> {
                val fragment = host as FenlaTroFragment
                when (menuItem.itemId) {
                    R.id.menu_archive -> {
                        fragment.showDatePickerDialog()
                    }
                    android.R.id.home -> {
                        fragment.requireActivity().finish()
                    }
                }
                true
            }
        }
    }

}
