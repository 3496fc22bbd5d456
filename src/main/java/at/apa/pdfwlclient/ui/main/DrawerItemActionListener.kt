package at.apa.pdfwlclient.ui.main

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.main2.MainActivityLaunchLambda
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.regions.RegionsActivity
import at.apa.pdfwlclient.ui.talvazo.TalvaZoActivity
import at.apa.pdfwlclient.util.dev.AuthenticationDebugActivity
import at.apa.pdfwlclient.util.dev.ClientSettingsTestActivity
import at.apa.pdfwlclient.util.dev.NotificationTestActivity
import at.apa.pdfwlclient.util.dev.PreferencesTestActivity
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts on the drawer item the user picked once the drawer has closed: the item's id is what the
 * navigation item listener (app.main2.ActivityResultHandler) stored in [MainActivity.retryCount]
 * before closing the drawer. The drawer actions are the ones [MainActivityLaunchLambda] holds
 * (archive 2, imprint 3, feedback 4, logout 5, device info 6), the login of the first start, the
 * regions screen (as the dashboard's regions button opens it), the voucher screen, the abo user's
 * web link and the developer screens. Web links added from the client settings have their own
 * click listeners. The stored id is cleared, so a later close without a pick does nothing.
 */
class DrawerItemActionListener(private val activity: MainActivity) : DrawerLayout.SimpleDrawerListener() {

    override fun onDrawerClosed(drawerView: View) {
        val itemId = activity.retryCount
        if (itemId == 0) {
            return
        }
        activity.retryCount = 0
        Timber.Forest.d("MainActivity -> drawer closed, selected item: $itemId")
        when (itemId) {
            R.id.nav_archive -> launch(2)
            R.id.nav_imprint -> launch(3)
            R.id.nav_feedback -> launch(4)
            R.id.nav_logout -> launch(5)
            R.id.dev_menu_deviceinfos -> launch(6)
            R.id.nav_login -> activity.authViewManager.showLogin(activity, activity.loginLauncher2)
            R.id.nav_regions -> activity.startActivity(Intent(activity, RegionsActivity::class.java))
            R.id.nav_talvazo -> activity.startActivity(Intent(activity, TalvaZoActivity::class.java))
            R.id.nav_abouser_website ->
                activity.clientSettingsHelper.clientSettings.aboUserWebsiteUrl?.let {
                    activity.urlHelper.openWeblink(activity, it)
                }
            R.id.dev_menu_preferences -> activity.startActivity(Intent(activity, PreferencesTestActivity::class.java))
            R.id.dev_menu_client_settings -> activity.startActivity(Intent(activity, ClientSettingsTestActivity::class.java))
            R.id.dev_menu_notification -> activity.startActivity(Intent(activity, NotificationTestActivity::class.java))
            R.id.dev_menu_oauthdebug -> activity.startActivity(Intent(activity, AuthenticationDebugActivity::class.java))
        }
    }

    private fun launch(kind: Int) {
        activity.lifecycleScope.launch { MainActivityLaunchLambda(activity, kind).run(this) }
    }
}
