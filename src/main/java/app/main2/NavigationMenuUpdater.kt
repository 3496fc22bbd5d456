/*
 * Brings the navigation drawer in line with the current settings each time run is called.
 * Subscription data from the settings repository decides two items. Client settings decide the
 * imprint item, the configurable weblinks and the about-user item, and developer mode adds a debug
 * submenu. The presenter's subtitle goes into statusView, and the about-user weblink and its menu
 * item are kept in fields that stay readable after run.
 */
package app.main2

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity
import app.model2.WebLink

class NavigationMenuUpdater(
    val activity: MainActivity,
    val showAboutUser: Boolean,
    val statusView: TextView,
) {

    var aboutUserWeblink: WebLink? = null
    var aboutUserMenuItem: MenuItem? = null
    var iconMenuItem: MenuItem? = null
    /**
     * run sets this to 1 when subscriptions are enabled and to 0 otherwise, including when there
     * is no subscription data; talvaZoFlag follows the same rule.
     */
    var subscriptionsFlag: Int = 0
    var talvaZoFlag: Int = 0

    suspend fun run() {
        val binding = activity.binding
        val appSubscriptions = activity.dataManager.settingsRepository.getAppSubscriptions()
        subscriptionsFlag = appSubscriptions?.subscriptionsEnabled.let {
            if (it == true) 1 else 0
        }

        binding.navDrawer.menu.findItem(R.id.nav_showsubscriptions)
            .isVisible = subscriptionsFlag.let { it == 1 } && activity.clientSettingsHelper.clientSettings.menuShowsSubscriptions

        // abo code
        talvaZoFlag = appSubscriptions?.talvaZoEnabled.let {
            if (it == true) 1 else 0
        }
        binding.navDrawer.menu.findItem(R.id.nav_talvazo).isVisible = talvaZoFlag.let { it == 1 }

        val spannedString = activity.mainPresenter.buildDrawerSubtitle(showAboutUser)
        // A null subtitle leaves statusView's text and visibility as they were.
        if (spannedString != null) {
            statusView.text = spannedString
            statusView.visibility = View.VISIBLE
        }

        // imprint
        binding.navDrawer.menu.findItem(R.id.nav_imprint).let { item ->
            if (item != null) {
                // The item is hidden only when both sources are missing, that is a null or empty
                // online URL and an empty offline URL; either one alone keeps it visible.
                item.isVisible = !(activity.clientSettingsHelper.clientSettings.imprintUrl?.url.isNullOrEmpty() && activity.clientSettingsHelper.clientSettings.offlineImprintUrl.isEmpty())
            }
        }

        // configurable drawer items
        activity.clientSettingsHelper.clientSettings.webLinksMenu?.let {
            val menu = binding.navDrawer.menu
            // This is cleared before the drawer is populated and set again below only when
            // showAboutUser is true and an about-user weblink exists.
            aboutUserWeblink = null
            MainActivity.populateDrawerMenu(activity, it, menu)
        }

        // weblink for about user
        if (showAboutUser) {
            activity.clientSettingsHelper.clientSettings.aboUserWebsiteUrl?.let { weblink ->
                val subMenuItem = binding.navDrawer.menu.findItem(R.id.nav_abouser_website)
                if (subMenuItem != null) {
                    // An empty URL hides the item, but its weblink and menu item are still stored
                    // in the fields.
                    subMenuItem.isVisible = weblink.url.isNotEmpty()
                    aboutUserWeblink = weblink
                    aboutUserMenuItem = subMenuItem
                    iconMenuItem = subMenuItem
                    val icon = activity.mainPresenter.loadWeblinkIcon(weblink.iconUrl)
                    subMenuItem.icon = icon
                    subMenuItem.title = weblink.title
                }
            }
        }

        if (activity.preferencesHelper.isDeveloperMode()) {
            val inflater = binding.navDrawer.menu
            // The submenu's items take order values from Menu.FIRST + 9989 up to Menu.FIRST +
            // 9998, so they appear in the order they are added.
            val subMenu: Menu = inflater.addSubMenu(Menu.FIRST + 9989, Menu.FIRST + 9989, Menu.FIRST + 9989, "DEVELOPMENT")
            subMenu.add(Menu.FIRST + 9989, R.id.dev_menu_preferences, Menu.FIRST + 9989, "SharedPreferences")
            subMenu.add(Menu.FIRST + 9989, R.id.dev_menu_client_settings, Menu.FIRST + 9991, "ClientSettings")
            subMenu.add(Menu.FIRST + 9989, R.id.dev_menu_deviceinfos, Menu.FIRST + 9993, "Device-Infos")
            subMenu.add(Menu.FIRST + 9989, R.id.dev_menu_notification, Menu.FIRST + 9997, "Notification Test")
            subMenu.add(Menu.FIRST + 9989, R.id.dev_menu_oauthdebug, Menu.FIRST + 9998, "OAuth2 Debug")
        }
    }

}
