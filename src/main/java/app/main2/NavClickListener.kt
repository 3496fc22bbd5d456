package app.main2

import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.navigation.NavigationBarView
import timber.log.Timber

/**
 * Bottom navigation clicks of the main screen: each tab navigates to its top-level destination
 * with the shared options. Only the switch-app item returns true; the other items navigate but
 * return false, and NavDestinationListener checks the item of the destination reached.
 */
class NavClickListener(
    val navController: NavController,
    val navOptions: NavOptions,
    val navigation: BottomNavSetup,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Timber.d("Nav -> Item selected: " + item.itemId)
        when (item.itemId) {
            R.id.navigation_dashboard -> {
                Timber.d("Nav -> Item selected: Dashboard")
                navController.navigate(DashboardDestination.INSTANCE, navOptions)
            }
            R.id.navigation_personal -> {
                Timber.d("Nav ->  Item selected: Personal")
                navController.navigate(PersonalDestination.INSTANCE, navOptions)
            }
            R.id.navigation_calvitra -> {
                Timber.d("Nav ->  Item selected: CalviTra")
                // -1 means no replacement is set. Otherwise the grid shelf opens in the calvitra's
                // place and the stored row config goes into its entry's saved state, which it reads.
                val rowConfigId = navigation.featureFlags.prefs.getInt("REPLACE_CALVITRA_WITH_FENLATRO", -1)
                if (rowConfigId != -1) {
                    navController.navigate(FenlaTroDestination.INSTANCE, navOptions)
                    navController.currentBackStackEntry?.savedStateHandle?.set("rowConfigId", rowConfigId)
                } else {
                    navController.navigate(CalviTraDestination.INSTANCE, navOptions)
                }
            }
            R.id.navigation_livecontent -> {
                Timber.d("Nav ->  Item selected: LiveContent")
                navController.navigate(LiveContentDestination.INSTANCE, navOptions)
            }
            R.id.navigation_newsticker -> {
                Timber.d("Nav ->  Item selected: NewsTicker")
                navController.navigate(NewsTickerDestination.INSTANCE, navOptions)
            }
            R.id.navigation_accessibilityshelf -> {
                Timber.d("Nav ->  Item selected: AccessibilityShelf")
                navController.navigate(TopLevelAccessibilityShelf.INSTANCE, navOptions)
            }
            R.id.navigation_switchapp -> {
                Timber.d("Nav ->  Item selected: switchAppOrOpenMarket")
                switchAppOrOpenMarket()
                return true
            }
        }
        return false
    }

    /**
     * Opens the other app when it is installed and launchable; otherwise a dialog offers its
     * download from the Play Store.
     */
    private fun switchAppOrOpenMarket() {
        val context = navController.context
        val packageName = ""
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            context.startActivity(intent)
            Timber.i("switchApp() - Opening the other app with package name: $packageName")
        } else {
            Timber.w("switchApp, package not found: $packageName")
            AlertDialog.Builder(context)
                .setMessage(R.string.playstore_download_app)
                .setPositiveButton(R.string.ok) { _, _ ->
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
