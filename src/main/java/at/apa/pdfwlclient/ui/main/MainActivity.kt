/*
 * Builds and runs the app's main screen, a drawer layout with a navigation drawer, bottom
 * navigation, a nav host and a mini-player slot. onCreate binds the views, pulls dependencies from
 * the activity component and attaches the presenter, in that order, because the drawer setup and
 * the rating-prompt check both read the presenter and the settings helpers. It then sets up the
 * drawer, optional deletion work, the regions screen or the normal navigation, location permission
 * and TalkBack listeners. Each onResume starts a main-thread job that forwards NavigationEvent
 * values to the navigateTo methods, and onPause cancels that job. The accessibility mode is stored
 * in preferences, and each change to it rebuilds both the bottom navigation and the drawer.
 */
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
import androidx.core.view.ViewCompat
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
import app.base2.MainClickListener
import app.offline.OfflineInfoBottomSheetFragment
import app.issues2.ClientSettingsHelper
import databinding.ActivityMainBinding
import app.main2.ActivityResultHandler
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.util3.DeviceHelper
import helpers.ObserverHandle
import helpers.SubscriptionHelper
import app.util3.UrlHelper
import app.util3.logDebug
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
import app.main2.AccessibilityDialogListener
import app.main2.NavigationMenuUpdater
import app.main2.LiveContentDestination
import app.main2.MainActivityLaunchLambda
import app.main2.MainActivityCallback
import app.main2.BottomNavSetup
import app.main2.MainDrawerHelper
import app.main2.MenuItemClickListener
import app.main2.PersonalDestination
import app.main2.NavigationItems
import app.main2.NewsTickerDestination
import app.main2.TouchExplorationListener
import app.pdf2.ActivityEventConsumer
import app.model2.WebLink
import offline.OfflineCapableFragment
import androidx.navigation.findNavController
import shelf.ShelfHelper
import work.AutomaticDeletionWork
import app.data.DataManager
import app.event.GoToLiveContent
import app.event.GoToNewsTicker
import app.event.NavigationEvent
import app.event.NavigationEventHolder
import app.event.OpenAuthViewFromUrlAction
import app.util3.FileHelper
import network.NetworkHelper

/**
 * Location handling and the inherited helpers (preferencesHelper, assetHelper, authViewManager,
 * addMinifiedPlayer) come from LocationActivity; every lateinit field below must be assigned in
 * onCreate before anything reads it.
 */
class MainActivity : LocationActivity() {

    /**
     * DI Fields
     */
    lateinit var shelfHelper: ShelfHelper

    /**
     * shelfHelper and subscriptionHelper are constructed directly in onCreate, while the other two
     * come from the app component.
     */
    lateinit var subscriptionHelper: SubscriptionHelper
    lateinit var deviceHelper: DeviceHelper
    lateinit var clientSettingsHelper: ClientSettingsHelper

    /**
     * Fields
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Kept so that checkForAccessibilityMode can see whether its dialog is still showing and not
     * open a second one on the next resume.
     */
    var accessibilityDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Registered with the AccessibilityManager in onCreate and unregistered and cleared in
     * onDestroy, so the system service holds no reference to a destroyed activity.
     */
    private var touchExplorationListener: TouchExplorationListener? = null

    /**
     * Remembered so that configureNavigationDrawer, which runs again after each accessibility mode
     * change, can remove the old toggle before adding a new one instead of stacking listeners.
     */
    private var drawerToggle: androidx.appcompat.app.ActionBarDrawerToggle? = null
    /**
     * Same pattern as drawerToggle: the previous listener is removed before a new
     * DrawerItemActionListener is added.
     */
    private var drawerItemActionListener: DrawerLayout.DrawerListener? = null

    /**
     * Non-null only between onResume and onPause. The null check in onResume keeps a single
     * subscription running, and onPause cancels the job and nulls it.
     */
    var navigationJob: Job? = null

    /**
     * Handle for the talkbackEnabled observation made in onCreate; it is removed and nulled in
     * onDestroy.
     */
    private var accessibilityObserver: ObserverHandle? = null
    /**
     * Starts as false and is observed through TalkbackObserver.
     */
    private val talkbackEnabled = MutableLiveData(false)

    /**
     * Activity result launchers must be registered before the activity is started, so they are
     * created as fields during construction rather than on demand.
     */
    private val issueLauncher = registerForActivityResult(StartActivityForResult(), MainActivityResultCallback(this))
    /**
     * Not private, so that it can be passed to authViewManager when an OpenAuthViewFromUrlAction
     * arrives.
     */
    val loginLauncher2 = registerForActivityResult(StartActivityForResult(), MainActivityResultCallback(this))
    private val settingsLauncher = registerForActivityResult(StartActivityForResult(), MainActivityResultCallback(this))
    /**
     * The regions screen result goes to ActivityResultHandler rather than to
     * MainActivityResultCallback.
     */
    private val regionsLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this))

    /**
     * Invoked once in onCreate, and only when the regions screen is not being shown again.
     */
    val navigationAction = MainActivityCallback(this, 1)

    var retryCount = 0

    lateinit var mainPresenter: MainDrawerHelper

    lateinit var urlHelper: UrlHelper

    lateinit var mainNavigation: BottomNavSetup

    lateinit var dataManager: DataManager

    lateinit var fileUtil: FileHelper

    lateinit var networkHelper: NetworkHelper

    /**
     * Methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and without attaching; setContentView attaches it later, once
        // the binding has been checked.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Looks up every view of the layout and fails with the id of the first missing one
        binding = run {
            // missingId is moved forward before each lookup, so the exception below names the
            // first required view that was not found.
            var missingId = R.id.bottom_navigation
            val bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation) as BottomNavigationView?
            if (bottomNavigation != null) {
                // The root view itself is the drawer layout, so it is passed both as the binding's
                // root and as its drawerLayout.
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
                            // The progress bar only has to exist; it is not kept in the binding.
                            if ((ViewBindings.findChildViewById(rootView, R.id.progress_loading) as TintedProgressBar?) != null) {
                                missingId = R.id.root_layout
                                val rootLayout = ViewBindings.findChildViewById(rootView, R.id.root_layout) as FrameLayout?
                                if (rootLayout != null) {
                                    missingId = R.id.toolbar_include
                                    val toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar_include) as View?
                                    if (toolbarView != null) {
                                        val toolbarBinding = ToolbarIncludeBinding.bind(toolbarView)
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
            // Reached only when one of the lookups above returned null, for example a layout
            // variant without minifiedPlayerContainer.
            throw NullPointerException(
                "Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)),
            )
        }

        applyStatusBarStyle(
            binding.toolbarInclude.toolbar,
            binding.rootLayout,
            binding.navDrawer.getHeaderView(0),
            null,
        )

        // Everything that later code reads is resolved here, before setContentView. The drawer
        // setup needs clientSettingsHelper and preferencesHelper, and the rating check needs
        // mainPresenter.
        val component = activityComponent
        val appComponent = component.appComponent
        networkHelper = appComponent.networkHelperProvider.get()
        loginHelper = appComponent.loginHelperProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
        viewUtil = appComponent.viewUtilProvider.get()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        assetHelper = appComponent.assetHelperProvider.get()
        mainPresenter = component.mainPresenterProvider.get()
        appComponent.statisticsManagerProvider.get()
        shelfHelper = ShelfHelper()
        urlHelper = appComponent.urlHelperProvider.get()
        subscriptionHelper = SubscriptionHelper()
        deviceHelper = appComponent.deviceHelperProvider.get()
        clientSettingsHelper = appComponent.clientSettingsHelperProvider.get()
        mainNavigation = component.mainNavigationProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        fileUtil = appComponent.fileUtilProvider.get()

        // The content view is set before setSupportActionBar, so supportActionBar is non-null on
        // the next lines.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarInclude.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title is blanked so that the toolbar shows only the drawer toggle and its other
        // content.
        supportActionBar?.title = ""

        // The view must be attached before configureNavigationDrawer reads mainPresenter.userStore
        // and before the rating check reads presenter.view.
        mainPresenter.attachView(this)

        configureNavigationDrawer()

        // Rating dialog
        val presenter = mainPresenter
        val presenterPreferences = presenter.settings
        val logger = timber.log.Timber.Forest
        logger.d("checkForRatingDialog()")
        val presenterAssets = presenter.config
        // The review prompt needs three things: the branding switch is on, enough time has passed,
        // and enough issues have been downloaded. Each month counts as 2592000000 ms (30 days), so
        // a setting of 3 gives 7776000000 ms, or 90 days. A stored timestamp of 0 means the prompt
        // has never been shown and passes at once.
        if (presenterAssets.getBoolean("RATINGDIALOG_IS_ENABLED", "false")) {
            logger.d("checkForRatingDialog() - Is enabled in branding")
            val preferences = presenterPreferences.preferences
            if (preferences.getLong("SHELF_SHOW_RATING_DIALOG_LAST_TIMESTAMP", 0L) == 0L ||
                System.currentTimeMillis() - preferences.getLong("SHELF_SHOW_RATING_DIALOG_LAST_TIMESTAMP", 0L) >
                presenterAssets.getInt("RATINGDIALOG_DO_NOT_SHOW_INTERVALL_IN_MONTHS", "1") * 2592000000L
            ) {
                logger.d("checkForRatingDialog() - Enough time passed")
                // Example: with the default threshold of "5", a stored count of 4 skips the prompt
                // and a count of 5 shows it.
                if (preferences.getInt("RATINGDIALOG_DOWNLOADED_ISSUES_COUNT", 0) >=
                    presenterAssets.getInt("RATINGDIALOG_SHOW_AFTER_N_ISSUES", "5")
                ) {
                    logger.d("checkForRatingDialog() - Enough issue loaded")
                    // presenter.view is null if the presenter has no attached view, and then
                    // nothing is shown or stored.
                    val context: Context? = presenter.view
                    if (context != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val editor = preferences.edit()
                        // The timestamp is saved before the review flow is requested, so even a
                        // failed request waits out the full interval before trying again.
                        editor.putLong("SHELF_SHOW_RATING_DIALOG_LAST_TIMESTAMP", currentTimeMillis)
                        editor.apply()
                        logger.d("showRatingDialog()")
                        val applicationContext = context.applicationContext
                        // Uses the application context when there is one, and otherwise falls back
                        // to the presenter's view.
                        val reviewContext = applicationContext ?: context
                        val reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(reviewContext)
                        val reviewTask = reviewManager.requestReviewFlow()
                        // The request runs asynchronously; the listener receives the manager and
                        // the context it needs once the request completes.
                        reviewTask.addOnCompleteListener(TaskCompleteListener(6, reviewManager, context))
                    }
                }
            }
        }

        lifecycleScope.launch { MainActivityLaunchLambda(this@MainActivity, 0).run(this) }

        // Schedules the automatic deletion job
        if (preferencesHelper.preferences.getBoolean("SETTINGS_AUTOMATIC_DELETION_ENABELD", false)) {
            // The KEEP policy leaves an already scheduled worker with this name untouched, so
            // running onCreate again does not reschedule or duplicate the job.
            val w = androidx.work.WorkManager.getInstance(this)
            w.enqueueUniquePeriodicWork("StartAutomaticDeletionWorker", androidx.work.ExistingPeriodicWorkPolicy.KEEP, AutomaticDeletionWork.createRequest())
        }

        // This is a one-shot flag. It is cleared before the regions screen launches, so the screen
        // appears only once. In this branch onCreate neither invokes navigationAction nor sets up
        // the bottom navigation.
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

        if (assetHelper.getBoolean("LOCATION_PERMISSION_ENABLED", "false")) {
            // When permission is already granted, updates start at once. Otherwise the code either
            // explains the request in a snackbar or asks directly with request code 3003.
            if (hasLocationPermission()) {
                startLocationUpdates()
            } else {
                val showFineRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                val showCoarseRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                val shouldProvideRationale = showFineRationale || showCoarseRationale

                if (shouldProvideRationale) {
                    timber.log.Timber.Forest.i("Location -> Displaying permission rationale to provide additional context.")
                    // The OK action is a MainClickListener with index 0; the permission request
                    // itself does not happen here.
                    AppUtils.showSnackbarFromResource(this@MainActivity, R.string.permissions_location_rationale).apply {
                        setAction(R.string.ok, MainClickListener(this@MainActivity, 0))
                        show()
                    }
                } else {
                    timber.log.Timber.Forest.i("Location -> Requesting permission")
                    // A stored denial suppresses the system prompt for good, and only a warning is
                    // logged.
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

        // TalkBack being switched on or off while the activity is alive reaches
        // TouchExplorationListener.
        val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val touchListener = TouchExplorationListener(this)
        am.addTouchExplorationStateChangeListener(touchListener)
        touchExplorationListener = touchListener

        accessibilityObserver = observeChanges(
            talkbackEnabled,
            TalkbackObserver(this),
        )
    }

    /**
     * Only a lost internet connection matters here; hasServerConnection is just passed to super.
     * The offline sheet appears only when a current nav fragment exists and is not an
     * OfflineCapableFragment, and with no primary fragment nothing is shown.
     */
    override fun onInternetConnectionChanged(hasInternetConnection: Boolean, hasServerConnection: Boolean) {
        super.onInternetConnectionChanged(hasInternetConnection, hasServerConnection)
        if (!hasInternetConnection) {
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            if (navHostFragment != null) {
                val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                if (currentFragment != null && currentFragment !is OfflineCapableFragment) {
                    val dialog = OfflineInfoBottomSheetFragment()
                    dialog.showBottomSheet(supportFragmentManager)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the listener added in onCreate, but only if one was registered.
        touchExplorationListener?.let {
            val am = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            am.removeTouchExplorationStateChangeListener(it)
            touchExplorationListener = null
        }

        accessibilityObserver?.remove()
        accessibilityObserver = null

        // Detaching last mirrors the attachView call in onCreate.
        mainPresenter.detachView()
    }

    override fun onPause() {
        super.onPause()
        // Empties the mini-player slot and shrinks the bottom padding back to the bar height only.
        updateMiniPlayer(false)
        // This job runs on its own CoroutineScope rather than on lifecycleScope, so it has to be
        // cancelled here by hand or it would keep collecting events while paused.
        navigationJob?.cancel()
        navigationJob = null
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch { MainActivityLaunchLambda(this@MainActivity, 1).run(this) }

        // The mini-player is attached again on every resume, because onPause removed its views.
        addMinifiedPlayer(
            binding.minifiedPlayerContainer,
            ActivityEventConsumer(this, 2),
            ActivityCallback(19, this),
        )

        // Runs on every resume, so a change to the TalkBack setting made outside the app takes
        // effect when the user returns.
        checkForAccessibilityMode()
        if (navigationJob == null) {
            timber.log.Timber.Forest.logDebug("NavigationEvent -> startSubscription in MainActivity")
            // Index 7 of MainActivityLaunchLambda runs the NavigationEvent subscription that
            // delivers events to onNavigationEvent.
            navigationJob = CoroutineScope(Dispatchers.Main).launch(
                block = { MainActivityLaunchLambda(this@MainActivity, 7).run(this) },
            )
        }
    }

    /**
     * Sets the nav host's bottom padding so content is not hidden behind the overlays.
     * getDimension returns pixels, so a 56dp bar and a 64dp player give the pixel value of 120dp
     * when the player is visible, and only the bar's 56dp when it is not.
     */
    fun updateMiniPlayer(playerVisible: Boolean) {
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

    fun navigateToLiveContent(channelId: String?, anchor: String?) {
        // Skips navigation while the activity is finishing.
        if (isFinishing) return

        timber.log.Timber.Forest.d("Nav -> changeToLiveContentWithParameters -> channelId: $channelId, anchor: $anchor")

        // Arguments are written into the live content entry, current once navigate has run. If the
        // lookup chain returns null, that argument is skipped but navigation still happens.
        findNavController(R.id.nav_host_fragment_activity_main).apply {
            navigate(
                LiveContentDestination.INSTANCE,
                NavigationItems.createAppBarState(this),
            )
            // The arguments are written into the back stack entry that is current after navigate,
            // which is the live content destination. If that chain returns null, the argument is
            // skipped but navigation has already happened.
            currentBackStackEntry?.savedStateHandle?.let {
                it["channelId"] = channelId
            }
            currentBackStackEntry?.savedStateHandle?.let {
                it["anchor"] = anchor
            }
        }
    }

    /**
     * Same guard and app bar state as the other navigateTo methods, but this destination takes no
     * arguments.
     */
    fun navigateToZalnoLor() {
        if (isFinishing) return

        timber.log.Timber.Forest.d("Nav -> changeToZalnoLor")

        findNavController(R.id.nav_host_fragment_activity_main).apply {
            navigate(
                PersonalDestination.INSTANCE,
                NavigationItems.createAppBarState(this),
            )
        }
    }

    fun navigateToNewsTicker(channelId: String, newsTickerItemId: String) {
        if (isFinishing) return

        timber.log.Timber.Forest.d("Nav -> changeToNewsTickerWithParameters -> channelId: $channelId, newsTickerItemId: $newsTickerItemId")

        // The values go into the news ticker's own entry, current once navigate has run, which
        // its fragment reads when its view is created.
        findNavController(R.id.nav_host_fragment_activity_main).apply {
            navigate(
                NewsTickerDestination.INSTANCE,
                NavigationItems.createAppBarState(this),
            )
            currentBackStackEntry?.savedStateHandle?.let {
                it["channelId"] = channelId
            }
            currentBackStackEntry?.savedStateHandle?.let {
                it["newsTickerItemId"] = newsTickerItemId
            }
        }
    }

    /**
     * Carries out a navigation request collected from NavigationEventHolder, then clears it, so
     * the next subscription in onResume does not receive the same request again.
     */
    fun onNavigationEvent(event: NavigationEvent?) {
        when (event) {
            is GoToLiveContent -> navigateToLiveContent(event.channelId ?: "", event.anchor ?: "")
            is GoToNewsTicker -> navigateToNewsTicker(event.channelId ?: "", event.newsItemId ?: "")
            is OpenAuthViewFromUrlAction -> authViewManager.openAuthViewForUrl(this, loginLauncher2, event.uri.toString())
            // A null event returns early, so the holder is cleared only after an actual request
            // has been handled.
            null -> return
        }
        NavigationEventHolder.mutableEvent.value = null
    }

    fun checkForAccessibilityMode() {
        val logger = timber.log.Timber.Forest
        logger.logDebug("AccessibilityMode -> checkForAccessibilityMode")

        // The checks run in order. If TalkBack is off, the mode is switched off. If the branding
        // disables the mode, the stored mode is left unchanged. If a dialog is already open,
        // nothing happens. Otherwise the user is asked, or a previous answer is applied.
        if (!DeviceHelper.isTalkBackEnabled(this)) {
            logger.w("AccessibilityMode -> checkForAccessibilityMode -> talkback not active")
            prepareAccessibilityModeUi(false)
            return
        }

        if (!assetHelper.getBoolean("ACCESSIBILITY_MODE", "true")) {
            logger.w("AccessibilityMode -> checkForAccessibilityMode -> checkForAccessibilityMode not available in this branding")
            return
        }

        if (accessibilityDialog?.isShowing == true) {
            logger.w("AccessibilityMode -> checkForAccessibilityMode -> dialog already showing")
            return
        }

        // The dialog appears only if the user has not turned it off and the session flag is not
        // set yet; either one leads to the stored answer below.
        if (preferencesHelper.preferences.getBoolean("ACCESSIBILITY_MODE_DIALOG_SHOWAGAIN", true) &&
            !preferencesHelper.preferences.getBoolean(
                "ACCESSIBILITY_DIALOG_SESSION_FLAG",
                false,
            )
        ) {
            // Build our AlertDialog
            val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            builder.setTitle(R.string.accessibility_talkback_dialog_text)
            // Not cancelable
            builder.setCancelable(false)

            // The list shows the options in this order; the item click listener receives positions
            // in this array.
            val arr: Array<String> =
                arrayOf<String>(
                    getString(R.string.accessibility_talkback_dialog_now),
                    getString(R.string.accessibility_talkback_dialog_always),
                    getString(R.string.accessibility_talkback_dialog_never),
                    getString(R.string.accessibility_talkback_dialog_cancel),
                )

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Despite its name, count holds the inflated dialog layout that contains the list.
            val count = inflater.inflate(R.layout.dialog_accessibility_list, null)
            val lv = ViewCompat.requireViewById<ListView>(count, R.id.list_view)
            lv.setAdapter(
                ArrayAdapter<String?>(
                    this,
                    R.layout.dialog_accessibility_listitem,
                    R.id.button,
                    arr,
                ),
            )
            // Removes the default divider from the list.
            lv.setDivider(null)

            builder.setView(count)
            accessibilityDialog = builder.create()
            accessibilityDialog?.show()
            // The listener is attached after show, and it receives this activity so that it can
            // act on the chosen option.
            lv.setOnItemClickListener(AccessibilityDialogListener(this))
        } else {
            logger.d("AccessibilityMode -> checkForAccessibilityMode -> shouldAccessibilityModeShowDialogAgain is false, so no dialog is shown")
            // With the never option stored, the mode is switched off; otherwise it is switched on.
            if (preferencesHelper.preferences.getBoolean("ACCESSIBILITY_MODE_USE_NEVER", false)) {
                logger.d("AccessibilityMode -> checkForAccessibilityMode -> shouldAccessibilityModeNeverBeUsed is true")
                prepareAccessibilityModeUi(false)
            } else {
                logger.d("AccessibilityMode -> checkForAccessibilityMode -> shouldAccessibilityModeNeverBeUsed is false, so activate Accessibility-UI")
                prepareAccessibilityModeUi(true)
            }
        }
    }

    fun prepareAccessibilityModeUi(active: Boolean) {
        // Rebuilds only when the stored state differs from the requested one. Without this check,
        // every resume would rebuild the bottom navigation and the drawer again.
        if (preferencesHelper.isAccessibilityModeActive() != active) {
            timber.log.Timber.Forest.d("AccessibilityMode -> prepareAccessibilityModeUi")

            with(preferencesHelper.preferences.edit()) {
                putBoolean("ACCESSIBILITY_MODE_ACTIVE", active)
                apply()
            }

            // The bottom navigation and the drawer are rebuilt after the new state is stored, so
            // both can read the updated flag.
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
            // The menu is cleared first, so repeated calls replace the items rather than adding to
            // them.
            navDrawer.menu.clear()
            if (isLoggedIn) {
                navDrawer.inflateMenu(R.menu.navigation_maindrawer_loggedin)
            } else {
                navDrawer.inflateMenu(R.menu.navigation_maindrawer_loggedout)
            }

            // findItem may return null when an id is not in the inflated menu, such as login in
            // the logged-in menu, so each lookup is null-safe.
            navDrawer.menu.findItem(R.id.nav_login)?.setVisible(clientSettingsHelper.clientSettings.loginAvailable)
            navDrawer.menu.findItem(R.id.nav_logout)?.setVisible(clientSettingsHelper.clientSettings.loginAvailable)
            // The header status text starts hidden and is handed to NavigationMenuUpdater, which
            // fills the rest of the menu in lifecycleScope.
            val status_textview = ViewCompat.requireViewById<TextView>(navDrawer.getHeaderView(0), R.id.textView_info).also {
                it.visibility = View.GONE
            }
            navDrawer.menu.findItem(R.id.nav_regions)?.setVisible(clientSettingsHelper.clientSettings.regionsAvailable)
            // Feedback is shown only when a feedback address is set, and the archive only when a
            // category key is set; an empty string hides either item.
            navDrawer.menu.findItem(R.id.nav_feedback)?.setVisible(clientSettingsHelper.clientSettings.feedbackEmail.length > 0)
            navDrawer.menu.findItem(R.id.nav_archive)?.setVisible(clientSettingsHelper.clientSettings.menuArchiveCategoryKey.length > 0)
            // The subscriptions item is always hidden here.
            navDrawer.menu.findItem(R.id.nav_showsubscriptions)?.setVisible(false)

            lifecycleScope.launch(
                block = { NavigationMenuUpdater(this@MainActivity, isLoggedIn, status_textview).run() },
            )
        }
    }

    fun configureNavigationDrawer() {
        // Runs from onCreate and again after each accessibility mode change, rebuilding the menu
        // for the current login state each time.
        resetDrawerNavigation(mainPresenter.userStore.isLoggedIn())

        with(binding) {
            val mDrawerToggle = androidx.appcompat.app.ActionBarDrawerToggle(
                this@MainActivity,
                drawerLayout,
                toolbarInclude.toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close,
            )

            // The previous toggle is removed before the new one is added, so each drawer event
            // reaches only one toggle.
            drawerToggle?.let { drawerLayout.removeDrawerListener(it) }
            drawerLayout.addDrawerListener(mDrawerToggle)
            drawerToggle = mDrawerToggle

            // Syncs the toggle icon with the current drawer state
            mDrawerToggle.syncState()

            drawerItemActionListener?.let { drawerLayout.removeDrawerListener(it) }
            drawerItemActionListener = DrawerItemActionListener(this@MainActivity).also { drawerLayout.addDrawerListener(it) }

            // Drawer item selections are handled by ActivityResultHandler, the same class that
            // receives the regions result.
            navDrawer.setNavigationItemSelectedListener(ActivityResultHandler(this@MainActivity))

            if (DeviceHelper.isTalkBackEnabled(this@MainActivity)) {
                timber.log.Timber.Forest.d("AccessibilityMode -> change secondary menu")

                (navDrawer.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).let {
                    // With TalkBack on, the drawer gets a negative end margin of 65dp, converted
                    // to pixels for the navDrawer view, and a back arrow in the header.
                    it.setMarginEnd(AppUtils.dpToPx(navDrawer, -65.0f))
                    navDrawer.layoutParams = it
                }

                (navDrawer.getHeaderView(0).findViewById<View>(R.id.accessibility_backarrow) as ImageView).let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener(MainClickListener(this@MainActivity, 1))
                }
            } else {
                (navDrawer.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).let {
                    // The margin is reset to 0 and the arrow hidden, undoing the TalkBack layout
                    // when the drawer is rebuilt.
                    it.setMarginEnd(0)
                    navDrawer.layoutParams = it
                }

                (navDrawer.getHeaderView(0).findViewById<View>(R.id.accessibility_backarrow) as ImageView).let {
                    it.visibility = View.GONE
                }
            }
        }
    }

    fun setDrawerLocked(locked: Boolean) {
        // When locked, the drawer stays closed and cannot be opened by swipe; unlocked restores
        // normal gestures.
        val lockMode: Int =
            if (locked) {
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            } else {
                DrawerLayout.LOCK_MODE_UNLOCKED
            }
        binding.drawerLayout.setDrawerLockMode(lockMode)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Adds one menu item per web link, all in group 0 with item id 0 and the same order value
         * taken from a resource. The icon for each item is loaded through the presenter.
         */
        suspend fun populateDrawerMenu(
            activity: MainActivity,
            items: List<WebLink>,
            menu: Menu,
        ) {
            val firstGroup = activity.resources.getInteger(R.integer.menu_order_maindrawer_website)

            val list = items

            list.forEach {
                menu.add(0, 0, firstGroup, it.title).also { menuItem ->
                    menuItem.icon = activity.mainPresenter.loadWeblinkIcon(it.iconUrl)
                    menuItem.setOnMenuItemClickListener(
                        MenuItemClickListener(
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
