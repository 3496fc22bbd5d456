/*
 * A no-argument function whose behaviour depends on index: 0 handles a back press by closing the
 * start drawer if it is open, and any other value runs the first-start login check. That check
 * reads a client setting and a stored preference flag, and it writes the flag before any login
 * screen is shown.
 */
package app.main2

import androidx.core.content.edit
import androidx.core.view.GravityCompat
import logging.AppLog
import at.apa.pdfwlclient.ui.main.MainActivity

class MainActivityCallback(val activity: MainActivity, val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                AppLog.info("onBackPressed ${MainActivity::class.java.simpleName}")
                val drawerLayout = activity.binding.drawerLayout
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
            else ->
                if (activity.clientSettingsHelper.clientSettings.loginOnFirstAppStart && !activity.preferencesHelper.preferences.getBoolean(
                        "HAS_LOGIN_BEEN_SHOWN_FIRST_APP_START",
                        false
                    )
                ) {
                // only show login on the first start of the app
                activity.preferencesHelper.preferences.edit { putBoolean("HAS_LOGIN_BEEN_SHOWN_FIRST_APP_START", true) }
                // The flag is already set at this point, so a first start where login is
                // unavailable or the user is already logged in also counts as shown, and login is
                // never offered automatically again.
                if (activity.clientSettingsHelper.clientSettings.loginAvailable && !activity.loginHelper.isLoggedIn()) {
                    activity.authViewManager.showLogin(activity, activity.loginLauncher2)
                }
            }
        }
    }
}
