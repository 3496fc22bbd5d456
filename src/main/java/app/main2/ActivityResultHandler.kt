/*
 * Receives activity results through two callback interfaces and sends both to one private handler.
 * The handler logs the result code and intent, runs the activity's navigationAction and then
 * rebuilds the bottom navigation with the activity's fragment manager. The same object also
 * listens for drawer item selection and stores the chosen item id on the activity.
 */
package app.main2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.util.Consumer
import androidx.core.view.GravityCompat
import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import logging.AppLog
import at.apa.pdfwlclient.ui.main.MainActivity

class ActivityResultHandler(val activity: MainActivity) : ActivityResultCallback<ActivityResult>, Consumer<ActivityResult>, NavigationView.OnNavigationItemSelectedListener {

    override fun onActivityResult(result: ActivityResult) {
        handle(result)
    }

    override fun accept(result: ActivityResult) {
        handle(result)
    }

    /**
     * A drawer item closes the drawer and is remembered in retryCount; the item is acted on once
     * the drawer has closed.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
        activity.retryCount = item.itemId
        // Returning true marks the selection as handled, so the drawer shows the item as selected.
        return true
    }

    private fun handle(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data
        AppLog.info("onActivityResult (activityResultForInitialRegionOpening) in ${MainActivity::class.java.simpleName}: $resultCode, $data")
        val mainActivity = activity
        // This runs for every result, whatever its code, so a cancelled result takes the same path
        // as a successful one.
        mainActivity.navigationAction.invoke()
        mainActivity.mainNavigation.setupBottomNavigation(mainActivity.binding.bottomNavigation, mainActivity.supportFragmentManager)
    }
}
