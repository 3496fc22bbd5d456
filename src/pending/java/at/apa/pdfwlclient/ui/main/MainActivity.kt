package at.apa.pdfwlclient.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.LocationActivity
import at.apa.pdfwlclient.ui.regions.RegionsActivity
import at.apa.pdfwlclient.views.TintedProgressBar
import callbacks.ActivityCallback
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import common.ActivityClickListener
import common.applyWindowInsets
import app.issues2.ClientSettingsHelper
import databinding.ActivityMainBinding
import dialogs.OfflineDialog
import drawer.DrawerStateListener
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.util3.DeviceHelper
import helpers.ObserverHandle
import helpers.SubscriptionHelper
import app.util3.UrlHelper
import app.util3.logDebug
import helpers.logEvent
import app.util3.AppUtils
import helpers.observeChanges
import helpers.setVerticalPadding
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import toolbar.ToolbarBinding as ToolbarIncludeBinding
import listeners.TaskCompleteListener
import mainui.AccessibilityOptionClickListener
import mainui.DrawerInfoCoroutine
import mainui.LiveContentRoute
import mainui.MainActivityAction
import app.main2.MainActivityCallback
import mainui.MainActivityCoroutine
import mainui.MainNavigation
import mainui.MainPresenter
import mainui.MyIssuesRoute
import mainui.NavigationOptions
import mainui.NewsTickerRoute
import mainui.TalkbackStateListener
import mainui.WebsiteMenuItemClickListener
import model.WebsiteMenuItem
import offline.OfflineCapableFragment
import player.PlayerCallback
import shelf.ShelfHelper
import v8.v_2
import work.AutomaticDeletionWork

class MainActivity : LocationActivity() {

    /**
     * DI Fields
     */
    lateinit var shelfHelper: ShelfHelper

    lateinit var subscriptionHelper: SubscriptionHelper
    lateinit var deviceHelper: DeviceHelper
    lateinit var clientSettingsHelper: ClientSettingsHelper

    /**
     * Fields
     */
    lateinit var binding: ActivityMainBinding

    private var accessibilityDialog: androidx.appcompat.app.AlertDialog? = null

    private var touchExplorationListener: TalkbackStateListener? = null

    var navigationJob: Job? = null

    private var accessibilityObserver: ObserverHandle? = null
    private val talkbackEnabled = MutableLiveData(false)

    /**
     * These launchers are registered as property initializers, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    private val issueLauncher = registerForActivityResult(StartActivityForResult(), v_2(this))
    val loginLauncher2 = registerForActivityResult(StartActivityForResult(), v_2(this))
    private val settingsLauncher = registerForActivityResult(StartActivityForResult(), v_2(this))
    private val regionsLauncher = registerForActivityResult(StartActivityForResult(), MainActivityCallback(this))

    val navigationAction = MainActivityAction(this, 1)

    private var retryCount = 0

    lateinit var mainPresenter: MainPresenter

    lateinit var urlHelper: UrlHelper

    lateinit var mainNavigation: MainNavigation

    /**
     * Methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Looks up every view of the layout and fails with the id of the first missing one
        binding = run {
            // missingId is advanced before each lookup, so the exception below names the first
            // view that came back null.
            var missingId = R.id.bottom_navigation
            val bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation) as BottomNavigationView?
            if (bottomNavigation != null) {
                // The layout root must itself be the DrawerLayout; any other root type fails this
                // cast.
                val drawerLayout = rootView as DrawerLayout
                missingId = R.id.minifiedPlayerContainer
                val minifiedPlayerContainer = ViewBindings.findChildViewById(rootView, R.id.minifiedPlayerContainer) as FrameLayout?
                if (minifiedPlayerContainer != null) {
                    missingId = R.id.nav_drawer
                    val navDrawer = ViewBindings.findChildViewById(rootView, R.id.nav_drawer) as NavigationView?
                    if (navDrawer != null) {
                        missingId = R.id.nav_host_fragment_activity_main
                        val navHostFragment =
                            ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment_activity_main) as FragmentContainerView?
                        if (navHostFragment != null) {
                            missingId = R.id.progress_loading
                            if ((ViewBindings.findChildViewById(rootView, R.id.progress_loading) as TintedProgressBar?) != null) {
                                missingId = R.id.root_layout
                                val rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout) as FrameLayout?
                                if (rootLayout != null) {
                                    missingId = R.id.toolbar_include
                                    val toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar_include) as View?
                                    if (toolbarView != null) {
                                        val toolbarBinding = ToolbarIncludeBinding.bind(toolbarView)
                                        // The drawer layout is passed twice, as the binding root
                                        // and as the drawer field.
                                        return@run ActivityMainBinding(
                                            drawerLayout,
                                            bottomNavigation,
                                            drawerLayout,
                                            minifiedPlayerContainer,
                                            navDrawer,
                                            navHostFragment,
                                            rootLayout,
                                            toolbarBinding,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)),
            )
        }

        applyWindowInsets(
            this,
            binding.toolbarInclude.toolbar,
            binding.rootLayout,
            binding.navDrawer.B.u.getChildAt(0),
            null,
        )

        // Dependencies are assigned by hand from the component. This must happen before attachView
        // and configureNavigationDrawer, which read mainPresenter, clientSettingsHelper,
        // deviceHelper and dimensionHelper.
        val component = activityComponent
        val appComponent = component.appComponent
        networkHelper = appComponent.networkHelperProvider.get()
        userDataHelper = appComponent.userDataHelperProvider.get()
        shelfManager = appComponent.shelfManagerProvider.get()
        dimensionHelper = appComponent.dimensionHelperProvider.get()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        assetsHelper = appComponent.assetsHelperProvider.get()
        mainPresenter = component.mainPresenterProvider.get()
        appComponent.trackingHelperProvider.get()
        shelfHelper = appComponent.shelfHelperProvider.get()
        urlHelper = appComponent.urlHelperProvider.get()
        subscriptionHelper = appComponent.subscriptionHelperProvider.get()
        deviceHelper = appComponent.deviceHelperProvider.get()
        clientSettingsHelper = appComponent.clientSettingsHelperProvider.get()
        mainNavigation = component.mainNavigationProvider.get()

        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        mainPresenter.attachView(this)

        configureNavigationDrawer()

        // Rating dialog
        val presenter = mainPresenter
        val presenterPreferences = presenter.preferencesHelper
        val logger = timber.log.Timber.Forest
        logger.a("checkForRatingDialog()")
        val presenterAssets = presenter.assetsHelper
        if (presenterAssets.getBoolean("RATINGDIALOG_IS_ENABLED", "false")) {
            logger.a("checkForRatingDialog() - Is enabled in branding")
            val preferences = presenterPreferences.preferences
            // Shows the rating dialog only when the branding enables it, and either no timestamp
            // was ever stored (0) or more than N "months" have passed. A month counts as
            // 2,592,000,000 ms, which is 30 days, so the default of 1 gives 30 days and a value of
            // 3 gives 7,776,000,000 ms (90 days). The Int setting is multiplied by a Long, so the
            // product is computed as a Long and cannot overflow Int.
            if (preferences.getLong("SHELF_SHOW_RATING_DIALOG_LAST_TIMESTAMP", 0L) == 0L ||
                System.currentTimeMillis() - preferences.getLong("SHELF_SHOW_RATING_DIALOG_LAST_TIMESTAMP", 0L) >
                presenterAssets.getInt("RATINGDIALOG_DO_NOT_SHOW_INTERVALL_IN_MONTHS", "1") * 2592000000L
            ) {
                logger.a("checkForRatingDialog() - Enough time passed")
                // Second gate: the stored downloaded-issues count must reach the branding
                // threshold, which defaults to 5 when unset.
                if (preferences.getInt("RATINGDIALOG_DOWNLOADED_ISSUES_COUNT", 0) >=
                    presenterAssets.getInt("RATINGDIALOG_SHOW_AFTER_N_ISSUES", "5")
                ) {
                    logger.a("checkForRatingDialog() - Enough issue loaded")
                    // presenter.view is only non-null because attachView ran above. Moving this
                    // block before attachView would silently skip the dialog.
                    val context: Context? = presenter.view
                    if (context != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val editor = preferences.edit()
                        // The timestamp is saved before the review request runs. A failed or
                        // unavailable request therefore still postpones the next attempt by the
                        // full interval.
                        editor.putLong("SHELF_SHOW_RATING_DIALOG_LAST_TIMESTAMP", currentTimeMillis)
                        editor.apply()
                        logger.a("showRatingDialog()")
                        val applicationContext = context.applicationContext
                        // Prefers the application context and falls back to the activity only when
                        // it is null.
                        val reviewContext = applicationContext ?: context
                        val reviewManager = rn.c_2(xj.f_2(reviewContext))
                        val reviewService = reviewManager.u as xj.f_2
                        val reviewLogger = xj.f_2.c
                        reviewLogger.e("requestInAppReview (%s)", reviewService.b)
                        val serviceConnection = reviewService.a
                        // Without a service connection, no request is sent and the task is created
                        // already failed, with code -1. Otherwise the request is posted and its
                        // pending task is returned. Both branches yield a task, so the listener
                        // below is always attached.
                        val reviewTask = if (serviceConnection == null) {
                            if (Log.isLoggable("PlayCore", 6)) {
                                Log.e(
                                    "PlayCore",
                                    ak.e_2.g(
                                        reviewLogger.t,
                                        "Play Store app is either not installed or not the official version",
                                        arrayOf<Any?>(),
                                    ),
                                )
                            }
                            val errorMessages = zj.a_2.a
                            val message = String.format(
                                Locale.getDefault(),
                                "Review Error(%d): %s",
                                -1,
                                if (errorMessages.containsKey(-1)) {
                                    (errorMessages[-1] as String) +
                                        " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                        (zj.a_2.b[-1] as String) + ")"
                                } else {
                                    ""
                                },
                            )
                            vh.f_2.z(xj.a_2(Status(-1, message, null, null)))
                        } else {
                            val taskSource = com.google.android.gms.tasks.TaskCompletionSource()
                            serviceConnection.a().post(
                                yj.g_2(
                                    serviceConnection,
                                    taskSource,
                                    taskSource,
                                    xj.d_2(reviewService, taskSource, taskSource),
                                ),
                            )
                            taskSource.a
                        }
                        reviewTask.j(TaskCompleteListener(6, reviewManager, context))
                    }
                }
            }
        }

        // Launched on lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = MainActivityCoroutine(this, null, 0))

        // Schedules the automatic deletion job
        if (preferencesHelper.preferences.getBoolean("SETTINGS_AUTOMATIC_DELETION_ENABELD", false)) {
            val w = androidx.work.impl.WorkManagerImpl.getInstance(this)
            w.c(androidx.work.ExistingPeriodicWorkPolicy.KEEP, AutomaticDeletionWork.createRequest())
        }

        // The flag is cleared before launching, so the regions screen is reshown only once. This
        // branch skips navigationAction and setupBottomNavigation entirely.
        if (preferencesHelper.preferences.getBoolean("RESHOW_REGIONS_SCREEN", false)) {
            with(preferencesHelper.preferences.edit()) {
                putBoolean("RESHOW_REGIONS_SCREEN", false)
                apply()
            }

            val intent = Intent(this, RegionsActivity::class.java)
            regionsLauncher.launch(intent)
        } else {
            navigationAction.invoke()
            mainNavigation.setupBottomNavigation(
                binding.bottomNavigation,
                supportFragmentManager,
            )
        }

        // Location is requested only when the branding enables it. If either permission wants a
        // rationale, a snackbar is shown instead of requesting. After a stored denial, the request
        // is never made again.
        if (assetsHelper.getBoolean("LOCATION_PERMISSION_ENABLED", "false")) {
            if (hasLocationPermission()) {
                startLocationUpdates()
            } else {
                val showFineRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                val showCoarseRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                // A rationale for either permission is enough to show the snackbar.
                val shouldProvideRationale = showFineRationale || showCoarseRationale

                if (shouldProvideRationale) {
                    timber.log.Timber.Forest.i("Location -> Displaying permission rationale to provide additional context.")
                    AppUtils.showSnackbarFromResource(this@MainActivity, R.string.permissions_location_rationale).apply {
                        setAction(R.string.ok, ActivityClickListener(this@MainActivity, 0))
                        show()
                    }
                } else {
                    timber.log.Timber.Forest.i("Location -> Requesting permission")
                    if (!preferencesHelper.preferences.getBoolean("LOCATION_PERMISSION_DENIED", false)) {
                        androidx.core.app.ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            ),
                            3003,
                        )
                    } else {
                        timber.log.Timber.Forest.w("Location -> Requesting permission - Never ask user again")
                    }
                }
            }
        }

        // The listener is kept in a field so onDestroy can unregister exactly this instance.
        val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val touchListener = TalkbackStateListener(this)
        am.addTouchExplorationStateChangeListener(touchListener)
        touchExplorationListener = touchListener

        // The handle is kept so the observer can be removed in onDestroy.
        accessibilityObserver = observeChanges(
            talkbackEnabled,
            MainActivityAction(this, 0),
        )
    }

    override fun onNetworkStateChanged(isOnline: Boolean, wasOnline: Boolean) {
        super.onNetworkStateChanged(isOnline, wasOnline)
        // Only the offline case matters. No dialog is shown when there is no host fragment or no
        // primary fragment, or when the current fragment can work offline.
        if (!isOnline) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            if (navHostFragment != null) {
                val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (currentFragment != null && currentFragment !is OfflineCapableFragment) {
                    val dialog = OfflineDialog()
                    dialog.showDialog(supportFragmentManager)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        touchExplorationListener?.let {
            val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            am.removeTouchExplorationStateChangeListener(it)
            touchExplorationListener = null
        }

        accessibilityObserver?.remove()
        accessibilityObserver = null

        // The presenter is detached last, after the listeners are removed.
        mainPresenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        updateContentPadding(false)
        // Cancel and clear together. A non-null job that was cancelled would stop onResume from
        // starting a new one.
        navigationJob?.cancel()
        navigationJob = null
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch(block = MainActivityCoroutine(this, null, 1))

        addMinifiedPlayer(
            binding.minifiedPlayerContainer,
            PlayerCallback(this, 2),
            ActivityCallback(19, this),
        )

        checkForAccessibilityMode()
        // The job runs on its own Main-dispatcher scope, not on lifecycleScope, so it is not
        // cancelled with the lifecycle. onPause cancels it and nulls it, and this null check
        // prevents a second subscription if onResume runs again without a pause.
        if (navigationJob == null) {
            timber.log.Timber.Forest.logEvent("NavigationEvent -> startSubscription in MainActivity")
            navigationJob = CoroutineScope(Dispatchers.Main).launch(
                block = MainActivityCoroutine(this, null, 7),
            )
        }
    }

    /**
     * Bottom padding is the bar height plus the player height when the player is visible. For
     * example, a 56 px bar and a 64 px player give 120 px. When the player is hidden, the padding
     * is the bar height alone and the player container is emptied.
     */
    private fun updateContentPadding(playerVisible: Boolean) {
        if (playerVisible) {
            resources.getDimension(R.dimen.audioplayer_bottomoverlay_height).let { playerHeight ->
                resources.getDimension(R.dimen.bottombar_height).let { bottomBarHeight ->
                    val bottomPadding = bottomBarHeight + playerHeight
                    binding.navHostFragmentActivityMain.setVerticalPadding(null, bottomPadding)
                }
            }
        } else {
            binding.minifiedPlayerContainer.removeAllViews()
            resources.getDimension(R.dimen.bottombar_height).let {
                binding.navHostFragmentActivityMain.setVerticalPadding(null, it)
            }
        }
    }

    fun navigateToLiveContent(channelId: String, anchor: String) {
        // Navigation is dropped once the activity is finishing.
        if (isFinishing) return

        timber.log.Timber.Forest.d("Nav -> changeToLiveContentWithParameters -> channelId: $channelId, anchor: $anchor")

        // Arguments are written before navigating. If the lookup chain returns null, that argument
        // is skipped but navigation still happens.
        fd.c_2.r(this).apply {
            f()?.b()?.let {
                it.c(channelId, "channelId")
            }
            f()?.b()?.let {
                it.c(anchor, "anchor")
            }
            androidx.navigation.NavController.m(
                this,
                LiveContentRoute,
                NavigationOptions.create(this),
            )
        }
    }

    fun navigateToZalnoLor() {
        if (isFinishing) return

        timber.log.Timber.Forest.d("Nav -> changeToZalnoLor")

        fd.c_2.r(this).apply {
            androidx.navigation.NavController.m(
                this,
                MyIssuesRoute,
                NavigationOptions.create(this),
            )
        }
    }

    fun navigateToNewsTicker(channelId: String, newsTickerItemId: String) {
        if (isFinishing) return

        timber.log.Timber.Forest.d("Nav -> changeToNewsTickerWithParameters -> channelId: $channelId, newsTickerItemId: $newsTickerItemId")

        fd.c_2.r(this).apply {
            f()?.b()?.let {
                it.c(channelId, "channelId")
            }
            f()?.b()?.let {
                it.c(newsTickerItemId, "newsTickerItemId")
            }
            androidx.navigation.NavController.m(
                this,
                NewsTickerRoute,
                NavigationOptions.create(this),
            )
        }
    }

    /**
     * Checks run in this order. TalkBack off always deactivates the mode, even if the branding
     * disables it. If the branding disables the mode, nothing changes. An already visible dialog
     * is never shown twice. The dialog appears only while "show again" is true and the session
     * flag is unset; otherwise the stored "never" choice decides.
     */
    fun checkForAccessibilityMode() {
        val logger = timber.log.Timber.Forest
        logger.logDebug("AccessibilityMode -> checkForAccessibilityMode")

        if (!deviceHelper.isTalkbackActive(this)) {
            logger.k("AccessibilityMode -> checkForAccessibilityMode -> talkback not active")
            prepareAccessibilityModeUi(false)
            return
        }

        // The mode counts as available unless the branding explicitly sets it to false.
        if (!assetsHelper.getBoolean("ACCESSIBILITY_MODE", "true")) {
            logger.k("AccessibilityMode -> checkForAccessibilityMode -> checkForAccessibilityMode not available in this branding")
            return
        }

        if (accessibilityDialog?.isShowing == true) {
            logger.k("AccessibilityMode -> checkForAccessibilityMode -> dialog already showing")
            return
        }

        if (preferencesHelper.preferences.getBoolean("ACCESSIBILITY_MODE_DIALOG_SHOWAGAIN", true) &&
            !preferencesHelper.preferences.getBoolean(
                "ACCESSIBILITY_DIALOG_SESSION_FLAG",
                false,
            )
        ) {
            // Build our AlertDialog
            val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            builder.a(R.string.accessibility_talkback_dialog_text)
            // Not cancelable
            builder.P.mCancelable = false

            val arr: Array<String> =
                arrayOf<String>(
                    getString(R.string.accessibility_talkback_dialog_now),
                    getString(R.string.accessibility_talkback_dialog_always),
                    getString(R.string.accessibility_talkback_dialog_never),
                    getString(R.string.accessibility_talkback_dialog_cancel),
                )

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val count = inflater.inflate(R.layout.dialog_accessibility_list, null)
            val lv = count.findViewById<ListView>(R.id.list_view)
            lv.setAdapter(
                ArrayAdapter<String?>(
                    this,
                    R.layout.dialog_accessibility_listitem,
                    R.id.button,
                    arr,
                ),
            )
            lv.setDivider(null)

            builder.setView(count)
            // Kept in a field so the isShowing check above can see it on later calls, such as the
            // next onResume.
            accessibilityDialog = builder.create()
            accessibilityDialog?.show()
            lv.setOnItemClickListener(AccessibilityOptionClickListener(this))
        } else {
            logger.a("AccessibilityMode -> checkForAccessibilityMode -> shouldAccessibilityModeShowDialogAgain is false, so no dialog is shown")
            if (preferencesHelper.preferences.getBoolean("ACCESSIBILITY_MODE_USE_NEVER", false)) {
                logger.a("AccessibilityMode -> checkForAccessibilityMode -> shouldAccessibilityModeNeverBeUsed is true")
                prepareAccessibilityModeUi(false)
            } else {
                logger.a("AccessibilityMode -> checkForAccessibilityMode -> shouldAccessibilityModeNeverBeUsed is false, so activate Accessibility-UI")
                prepareAccessibilityModeUi(true)
            }
        }
    }

    fun prepareAccessibilityModeUi(active: Boolean) {
        // Acts only on a change, so the repeated calls from onResume do not rebuild the bottom
        // navigation and drawer each time.
        if (preferencesHelper.isAccessibilityModeActive() != active) {
            timber.log.Timber.Forest.d("AccessibilityMode -> prepareAccessibilityModeUi")

            with(preferencesHelper.preferences.edit()) {
                putBoolean("ACCESSIBILITY_MODE_ACTIVE", active)
                apply()
            }

            mainNavigation.setupBottomNavigation(
                binding.bottomNavigation,
                supportFragmentManager,
            )
            configureNavigationDrawer()
        } else {
            timber.log.Timber.Forest.w("AccessibilityMode -> prepareAccessibilityModeUi not happening, already triggered")
        }
    }

    fun resetDrawerNavigation(isLoggedIn: Boolean) {
        timber.log.Timber.Forest.d("MainActivity -> resetDrawerNavigation -> loggedIn: $isLoggedIn")

        with(binding) {
            // Clearing first lets this run repeatedly without duplicating menu entries.
            navDrawer.menu.clear()
            if (isLoggedIn) {
                navDrawer.inflateMenu(R.menu.navigation_maindrawer_loggedin)
            } else {
                navDrawer.inflateMenu(R.menu.navigation_maindrawer_loggedout)
            }

            // Safe calls ignore items that the inflated menu variant lacks.
            navDrawer.menu.findItem(R.id.nav_login)?.setVisible(clientSettingsHelper.clientSettings.loginAvailable)
            navDrawer.menu.findItem(R.id.nav_logout)?.setVisible(clientSettingsHelper.clientSettings.loginAvailable)
            // The info text starts hidden, and the view is handed to DrawerInfoCoroutine.
            val status_textview = navDrawer.B.u.getChildAt(0).findViewById<TextView>(R.id.textView_info).also {
                it.visibility = View.GONE
            }
            navDrawer.menu.findItem(R.id.nav_regions)?.setVisible(clientSettingsHelper.clientSettings.regionsAvailable)
            // Feedback and archive entries appear only for a non-empty address or URL.
            navDrawer.menu.findItem(R.id.nav_feedback)?.setVisible(clientSettingsHelper.clientSettings.feedbackEmail.length > 0)
            navDrawer.menu.findItem(R.id.nav_archive)?.setVisible(clientSettingsHelper.clientSettings.menuArchiveCategoryKey.length > 0)
            // Always hidden, whatever the login state.
            navDrawer.menu.findItem(R.id.nav_showsubscriptions)?.setVisible(false)

            lifecycleScope.launch(
                block = DrawerInfoCoroutine(this@MainActivity, isLoggedIn, status_textview, null),
            )
        }
    }

    fun configureNavigationDrawer() {
        resetDrawerNavigation(mainPresenter.accountHelper.isLoggedIn())

        with(binding) {
            val mDrawerToggle = androidx.appcompat.app.ActionBarDrawerToggle(
                this@MainActivity,
                drawerLayout,
                toolbarInclude.toolbar,
            )

            drawerLayout.a(mDrawerToggle)

            // Syncs the toggle icon with the current drawer state
            val dc = mDrawerToggle.b
            val view = dc.f(GravityCompat.START)
            if (if (view != null) DrawerLayout.m(view) else false) {
                mDrawerToggle.e(1.0f)
            } else {
                mDrawerToggle.e(0.0f)
            }

            val view2 = dc.f(GravityCompat.START)
            val isDrawerOpen = if (view2 != null) DrawerLayout.m(view2) else false
            val contentDescription = if (isDrawerOpen) {
                mDrawerToggle.e
            } else {
                mDrawerToggle.d
            }

            val toolbar = mDrawerToggle.a
            (toolbar.u as Toolbar).setNavigationIcon(mDrawerToggle.c)
            toolbar.w(contentDescription)

            drawerLayout.a(DrawerStateListener(this@MainActivity, 1))

            navDrawer.setNavigationItemSelectedListener(MainActivityCallback(this@MainActivity))

            // With TalkBack on, the drawer gets a -65 dp end margin and a visible back arrow.
            // Otherwise the margin is 0 and the arrow is hidden. Both branches reassign
            // layoutParams so the new margin is applied.
            if (deviceHelper.isTalkbackActive(this@MainActivity)) {
                timber.log.Timber.Forest.d("AccessibilityMode -> change secondary menu")

                (navDrawer.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).let {
                    it.setMarginEnd(dimensionHelper.dpToPx(-65.0f))
                    navDrawer.layoutParams = it
                }

                (navDrawer.B.u.getChildAt(0).findViewById<View>(R.id.accessibility_backarrow) as ImageView).let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(ActivityClickListener(this@MainActivity, 1))
                }
            } else {
                (navDrawer.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).let {
                    it.setMarginEnd(0)
                    navDrawer.layoutParams = it
                }

                (navDrawer.B.u.getChildAt(0).findViewById<View>(R.id.accessibility_backarrow) as ImageView).let {
                    it.visibility = View.GONE
                }
            }
        }
    }

    fun setDrawerLocked(locked: Boolean) {
        val lockMode: Int =
            if (locked) {
                // Keeps the drawer shut and prevents opening it by swipe.
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            } else {
                DrawerLayout.LOCK_MODE_UNLOCKED
            }
        binding.drawerLayout.setDrawerLockMode(lockMode)
    }

    companion object {
        val DEFAULT_INDEX = 0

        suspend fun populateDrawerMenu(
            activity: MainActivity,
            items: List<WebsiteMenuItem>,
            menu: Menu,
        ) {
            // Every website item uses groupId 0, itemId 0 and this single order value. Items
            // therefore cannot be told apart by id, and each click is handled by its own listener.
            val firstGroup = activity.resources.getInteger(R.integer.menu_order_maindrawer_website)

            val list = items

            list.forEach {
                menu.add(0, 0, firstGroup, it.title).also { menuItem ->
                    menuItem.icon = activity.mainPresenter.loadIcon(it.iconUrl)
                    menuItem.setOnMenuItemClickListener(
                        WebsiteMenuItemClickListener(
                            it,
                            activity,
                            if (it.appendUrlParameters) activity.urlHelper.buildUrl(it.url) else it.url,
                        ),
                    )
                }
            }
        }
    }

}
