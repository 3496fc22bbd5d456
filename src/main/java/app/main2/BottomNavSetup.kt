/*
 * Builds the app's bottom navigation in one pass: it picks a start destination, installs a
 * navigation graph on the host's NavController, refills the BottomNavigationView menu and attaches
 * listeners. Each tab's menu position comes from an integer resource, with the phone or tablet set
 * chosen by R.bool.isTablet. The start destination is the first tab whose position resource is 1
 * and whose own preference or client-settings URL allows it. Menu items are added under those same
 * preference and URL checks, but without the position-1 test, so the start tab and the visible
 * tabs are decided separately.
 */
package app.main2

import android.content.Context
import android.view.Menu
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.accessibility.AccessibilityShelfFragment
import app.dashboard.DashboardFragment
import app.valraro.FenlaTroFragment
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.livecontent.LiveContentFragment
import app.calvitra.CalviTraFragment
import app.newsticker.NewsTickerFragment
import app.personal.PersonalFragment
import app.util3.DeviceHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import timber.log.Timber

/**
 * Reads its settings sources again on each setupBottomNavigation call. The two order maps are the
 * only state it builds up front, and they map tag strings to resource ids rather than to resolved
 * positions.
 */
class BottomNavSetup(
    val context: Context,
    val featureFlags: AppPreferences,
    private val preferences: AssetsHelper,
    private val brandingConfig: ClientSettingsHelper,
    deviceHelper: DeviceHelper
) {
    /**
     * Menu which is shown on tablets ([R.bool.isTablet] set to true)
     * The order is found in [R.integer.menu_bottomnavigation_dashboard_order_tablet] and its variants
     */
    private val tabletMenuOrders = mapOf(
        "MAIN_DASHBOARD" to R.integer.menu_bottomnavigation_dashboard_order_tablet,
        "MAIN_NEWSTICKER" to R.integer.menu_bottomnavigation_newsticker_order_tablet,
        "MAIN_CALVITRA" to R.integer.menu_bottomnavigation_calvitra_order_tablet,
        "MAIN_PERSONAL" to R.integer.menu_bottomnavigation_personal_order_tablet,
        "MAIN_LIVECONTENT" to R.integer.menu_bottomnavigation_livecontent_order_tablet,
    )

    /**
     * Menu which is sown on phones ([R.bool.isTablet] set to false)
     * The order is found in [R.integer.menu_bottomnavigation_dashboard_order_phone] and its variants
     */
    private val phoneMenuOrders = mapOf(
        "MAIN_DASHBOARD" to R.integer.menu_bottomnavigation_dashboard_order_phone,
        "MAIN_NEWSTICKER" to R.integer.menu_bottomnavigation_newsticker_order_phone,
        "MAIN_CALVITRA" to R.integer.menu_bottomnavigation_calvitra_order_phone,
        "MAIN_PERSONAL" to R.integer.menu_bottomnavigation_personal_order_phone,
        "MAIN_LIVECONTENT" to R.integer.menu_bottomnavigation_livecontent_order_phone,
    )

    /**
     * Chooses the tablet or phone map, then resolves the tag's order resource. "Enabled" here
     * means the tab holds position 1: with a phone personal order of 1 "MAIN_PERSONAL" gives true,
     * and with 3 it gives false.
     */
    fun isFragmentEnabled(tag: String): Boolean = tag.let { enumValueTag ->
        val menuOrderResId =
            if (this.context.resources.getBoolean(R.bool.isTablet)) tabletMenuOrders[enumValueTag] else phoneMenuOrders[enumValueTag]

        // an entry counts as enabled only when its order resource is 1
        menuOrderResId?.let {
            context.resources.getInteger(it) == 1
        } ?: run {
            // A tag missing from both maps, such as "MAIN_SETTINGS", is logged and treated as not
            // enabled, so a caller's branch simply falls through.
            Timber.tag("NavController").e("No fragment with tag: $tag found")
            false
        }
    }

    /**
     * Requires the activity's layout to hold a NavHostFragment under
     * nav_host_fragment_activity_main. The steps run in this order: start destination, graph,
     * menu, listeners, label mode.
     */
    fun setupBottomNavigation(view: BottomNavigationView, fragmentManager: FragmentManager) {
        // The unchecked cast throws if that id is missing or holds another fragment type.
        val navHostFragment = fragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val navController = navHostFragment.navController
        navController.navigatorProvider
        // The accessibility shelf becomes the start only when the stored mode flag is on and
        // TalkBack is running at the same time.
        val isAccessibilityStartFragment = featureFlags.isAccessibilityModeActive() && DeviceHelper.isTalkBackEnabled(context)
        // Branches are tried top to bottom and the first match wins. For example, with dashboard
        // at order 1 but MAIN_NAV_SHOW_DASHBOARD not "true", and newsticker at order 1 with a
        // non-empty URL, the start is NewsTickerDestination.
        val startDestinationNavType = when {
            isAccessibilityStartFragment -> {
                Timber.d("AccessibilityMode -> is active, so use AccessibilityShelfFragment as starting Fragment")
                TopLevelAccessibilityShelf.INSTANCE
            }
            this.isFragmentEnabled("MAIN_DASHBOARD") && preferences.isSetTo("MAIN_NAV_SHOW_DASHBOARD", "true") -> {
                DashboardDestination.INSTANCE
            }
            // An empty newsTickerUrl disqualifies the ticker even at position 1, matching the menu
            // check further down.
            this.isFragmentEnabled("MAIN_NEWSTICKER") && brandingConfig.clientSettings.newsTickerUrl.isNotEmpty() -> {
                NewsTickerDestination.INSTANCE
            }
            this.isFragmentEnabled("MAIN_CALVITRA") && preferences.isSetTo("MAIN_NAV_SHOW_SHELF", "true") -> {
                // Any stored value other than -1, including 0, switches to the grid shelf. When
                // the key is absent the -1 default keeps the calvitra.
                if (featureFlags.prefs.getInt("REPLACE_CALVITRA_WITH_FENLATRO", -1) != -1) {
                    FenlaTroDestination.INSTANCE
                } else {
                    CalviTraDestination.INSTANCE
                }
            }
            // Personal needs no extra setting, so position 1 is enough to make it the start.
            this.isFragmentEnabled("MAIN_PERSONAL") -> {
                PersonalDestination.INSTANCE
            }
            this.isFragmentEnabled("MAIN_LIVECONTENT") && brandingConfig.clientSettings.liveContentUrl.isNotEmpty() -> {
                LiveContentDestination.INSTANCE
            }

            // default
            else -> {
                // No tab qualified, so a dialog reports the branding misconfiguration. Setup still
                // completes with Personal as the start, because that tab is always added to the
                // menu below.
                AlertDialog.Builder(context).apply {
                    setMessage("Branding ist fehlerhaft. Es wurde im res/values/menu_bottomnvagtion.xml kein Menüpunkt mit Position 1 gesetzt oder der Menüpunkt für Position 1 ist in default.properties deaktiviert")
                    setPositiveButton(R.string.ok, null)
                }.create().show()
                PersonalDestination.INSTANCE
            }
        }

        // Every destination type is registered whatever the menu shows, so a start type picked
        // above is always present in the graph.
        navController.graph = navController.createGraph(startDestination = startDestinationNavType) {
            fragment<DashboardFragment, DashboardDestination> {
                label = context.getString(R.string.bottombar_menu_dashboard)
            }
            fragment<NewsTickerFragment, NewsTickerDestination> {
                label = context.getString(R.string.bottombar_menu_newsticker)
                // Nullable string arguments with a null default let the tab be opened without
                // arguments, for example from the menu or as the start destination.
                argument("channelId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                argument("newsItemId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }
            fragment<PersonalFragment, PersonalDestination> {
                label = context.getString(R.string.bottombar_menu_personal)
            }
            fragment<LiveContentFragment, LiveContentDestination> {
                label = context.getString(R.string.bottombar_menu_livecontent)
                argument("channelId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
                argument("anchor") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                }
            }
            fragment<CalviTraFragment, CalviTraDestination> {
                label = context.getString(R.string.bottombar_menu_calvitra)
            }
            fragment<FenlaTroFragment, FenlaTroDestination> {
                // Uses the calvitra label because the grid shelf takes the calvitra's place.
                label = context.getString(R.string.bottombar_menu_calvitra)
                // The -1 default is the same sentinel used for REPLACE_CALVITRA_WITH_FENLATRO
                // when it is unset.
                argument("rowConfigId"){
                    // An int argument cannot be nullable, so -1 marks "no row configuration
                    // given".
                    type = NavType.IntType
                    nullable = false
                    defaultValue = -1
                }
            }
            fragment<AccessibilityShelfFragment, TopLevelAccessibilityShelf> {
                label = context.getString(R.string.bottombar_menu_accessibilityshelf)
            }
        }

        // Clearing first keeps repeated calls from stacking duplicate items.
        view.menu.clear()
        // This repeats the start-destination accessibility condition, so the shelf item appears
        // exactly when the shelf is the start.
        if (featureFlags.isAccessibilityModeActive() && DeviceHelper.isTalkBackEnabled(context)) {
            Timber.d("AccessibilityMode -> active")
            // Order 0 places the accessibility shelf before the configured positions. In this mode
            // the calvitra item is left out, but the other tabs are still added.
            view.menu.add(Menu.NONE, R.id.navigation_accessibilityshelf, 0, R.string.bottombar_menu_accessibilityshelf)
                .setIcon(R.drawable.ic_bottombar_accessibilityshelf)
        } else if (preferences.isSetTo("MAIN_NAV_SHOW_SHELF", "true")) {
            // The item keeps the calvitra id and label even when FenlaTro is the start
            // destination, and its position comes from the calvitra order resources.
            view.menu.add(
                Menu.NONE, R.id.navigation_calvitra,
                if (this.context.resources.getBoolean(R.bool.isTablet)) this.context.resources.getInteger(R.integer.menu_bottomnavigation_calvitra_order_tablet) else this.context.resources.getInteger(R.integer.menu_bottomnavigation_calvitra_order_phone),
                R.string.bottombar_menu_calvitra
            ).setIcon(R.drawable.ic_bottombar_shelf)
        }

        // Personal is added unconditionally, which is why it can serve as the fallback start
        // destination above.
        view.menu.add(
            Menu.NONE,
            R.id.navigation_personal,
            if (this.context.resources.getBoolean(R.bool.isTablet)) this.context.resources.getInteger(R.integer.menu_bottomnavigation_personal_order_tablet) else this.context.resources.getInteger(R.integer.menu_bottomnavigation_personal_order_phone),
            R.string.bottombar_menu_personal
        ).setIcon(R.drawable.ic_person_black_24dp)

        // Same preference as the dashboard start branch; here the position only orders the item
        // and does not have to be 1.
        if (preferences.isSetTo("MAIN_NAV_SHOW_DASHBOARD", "true")) {
            view.menu.add(
                Menu.NONE, R.id.navigation_dashboard,
                if (this.context.resources.getBoolean(R.bool.isTablet)) this.context.resources.getInteger(R.integer.menu_bottomnavigation_dashboard_order_tablet) else this.context.resources.getInteger(R.integer.menu_bottomnavigation_dashboard_order_phone),
                R.string.bottombar_menu_dashboard
            ).setIcon(R.drawable.ic_dashboard_black_24dp)
        }

        // Only the URL is checked; the ticker's position just sorts it among the other items.
        if (brandingConfig.clientSettings.newsTickerUrl.isNotEmpty())
            view.menu.add(
                Menu.NONE,
                R.id.navigation_newsticker,
                if (this.context.resources.getBoolean(R.bool.isTablet)) this.context.resources.getInteger(R.integer.menu_bottomnavigation_newsticker_order_tablet) else this.context.resources.getInteger(R.integer.menu_bottomnavigation_newsticker_order_phone),
                R.string.bottombar_menu_newsticker
            ).setIcon(R.drawable.ic_newsticker)


        // As with the ticker, a non-empty liveContentUrl is the only condition for showing this
        // item.
        if (brandingConfig.clientSettings.liveContentUrl.isNotEmpty())
            view.menu.add(
                Menu.NONE, R.id.navigation_livecontent,
                if (this.context.resources.getBoolean(R.bool.isTablet)) this.context.resources.getInteger(R.integer.menu_bottomnavigation_livecontent_order_tablet) else this.context.resources.getInteger(R.integer.menu_bottomnavigation_livecontent_order_phone),
                R.string.bottombar_menu_livecontent
            ).setIcon(R.drawable.ic_language_black_24dp)

        // Item taps go to NavClickListener, which gets the controller, these options and this
        // setup. Destination changes are reported to NavDestinationListener, which holds the view.
        val navOptions = NavigationItems.createAppBarState(navController)
        view.setOnItemSelectedListener(NavClickListener(navController, navOptions, this))
        navController.addOnDestinationChangedListener(NavDestinationListener(view))

        // Any value of MAIN_NAV_SHOW_LABEL_ONLY_SELECTED_ICON other than "true", including an
        // unset key, keeps labels visible on every item.
        view.labelVisibilityMode = when {
            // BottomNavigationView.LABEL_VISIBILITY_SELECTED - shows title of selected item only
            preferences.isSetTo("MAIN_NAV_SHOW_LABEL_ONLY_SELECTED_ICON", "true") -> BottomNavigationView.LABEL_VISIBILITY_SELECTED
            else -> BottomNavigationView.LABEL_VISIBILITY_LABELED
        }
    }
}
