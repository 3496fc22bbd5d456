/*
 * Runs the launch screen. It keeps the system splash screen up, checks the device (Play Services,
 * WebView, external storage, root, emulator), then either starts the registration coroutines when
 * online or continues offline, asks for the notification permission where needed, and hands over
 * to the consent step. onCreate wires the dependencies, attaches the presenter and routes the
 * launch intent through onNewIntent, which turns deep links and push extras into events on shared
 * holders and may change freshAppStart. The override onInternetConnectionChanged runs checkDevice,
 * and each blocking dialog lowers showSplashScreen so it can be seen. The flow ends in
 * onInitManagerComplete and startNextActivityAndFinish, and navigationStarted stops later
 * connectivity callbacks from restarting the checks.
 */
package at.apa.pdfwlclient.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import androidx.appcompat.app.AlertDialog
import app.data.AuthViewController
import app.base2.BaseActivity
import app.bookmark.BookmarkHelper
import androidx.core.os.BundleCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.scottyab.rootbeer.RootBeer
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.LoginManager
import app.di.ActivityComponent
import app.di.AppComponent2 as AppComponent
import app.event.DeepLinkEventHolder
import app.event.PushEventHolder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.pdf2.ActivityDismissListener
import logging.AppLog
import widget.model.WidgetParcelable
import widget.model.IssueDeepLink
import widget.model.NewsDeepLink
import widget.model.ContentDeepLink
import widget.model.PushMessage
import widget.model.VoucherDeepLink
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.privacy2.PrivacyManager
import app.splash.SplashCancelListener
import app.splash.SplashDialogClickListener
import app.splash.SplashPresenter
import app.splash.SplashStartCoroutine
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsEventType
import app.util3.CrashlyticsReporter
import app.util3.DateUtil
import app.util3.anyPathExists
import app.util3.GENYMOTION_FILES
import app.util3.QEMU_FILES
import app.util3.X86_FILES
import app.util3.ANDY_FILES
import app.util3.NOX_FILES
import app.util3.AppUiHelper as ViewUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.Scanner

/**
 * Uses members of the base activity: hasInternetConnection and hasServerConnection, which
 * checkDevice reads, and fields such as dateUtil, loginHelper, authViewManager and viewUtil, which
 * onCreate assigns.
 */
class SplashActivity : BaseActivity() {

    companion object {
        /** The flag value the splash dialog listeners read before they act (see SplashDialogClickListener). */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Like the other lateinit fields below, assigned from component providers in onCreate; reading
     * any of them earlier throws, which is why onInternetConnectionChanged tests privacyManager
     * before it calls checkDevice.
     */
    lateinit var mSplashPresenter: SplashPresenter
    lateinit var mPreferencesHelper: AppPreferences
    protected lateinit var statsManager: StatisticsManager

    lateinit var bookmarkHelper: BookmarkHelper
    lateinit var crashlyticsReporter: CrashlyticsReporter
    lateinit var privacyManager: PrivacyManager

    /**
     * Holds only the offline first-start dialog, so onInternetConnectionChanged can dismiss it and
     * rerun the checks when the connection changes; the other check dialogs are not stored here.
     */
    private var dialog: AlertDialog? = null
    /**
     * Exposed as a plain public field; this class only dismisses and clears it in onDestroy.
     */
    @JvmField
    var secondDialog: AlertDialog? = null

    /**
     * Set when the device checks were requested; onCreate runs them again if set.
     */
    private var pendingChecks = false

    /**
     * Background scope on Dispatchers.Default whose parent is the SupervisorJob below, so one
     * failing child does not cancel the others; checkDevice launches the registration coroutines
     * here through the presenter's view.
     */
    val coroutineScope: CoroutineScope

    /**
     * Set once the next step after the splash screen has been started.
     */
    private var navigationStarted = false
    /**
     * Parent job of coroutineScope; onPause cancels only its children and leaves the job itself
     * active, so the scope can still launch after a later resume.
     */
    private var coroutineContext: CompletableJob = SupervisorJob()

    /**
     * Replaced on each onResume; cancelled in onPause and just before the notification permission
     * request in onInitManagerComplete.
     */
    private var permissionJob: Job? = null

    /**
     * Starts true and is changed only by onNewIntent from the BUNDLE_FRESH_APPSTART extra. When it
     * is false, onCreate releases the splash at once, onInitManagerComplete skips its startup work
     * and startNextActivityAndFinish just finishes.
     */
    private var freshAppStart = true

    /**
     * For updating splashscreen is visible
     */
    private var showSplashScreen = false

    init {
        // The init block runs after the coroutineContext initializer declared above it, so the
        // SupervisorJob already exists here; initializing coroutineScope at its own declaration
        // would read the job before it was assigned.
        coroutineScope = CoroutineScope(Dispatchers.Default + coroutineContext)
    }

    /**
     * The current dialog is dismissed first. If this callback arrives before onCreate has
     * finished, pendingChecks is set and onCreate runs checkDevice at its end.
     */
    override fun onInternetConnectionChanged(hasInternetConnection: Boolean, hasServerConnection: Boolean) {
        super.onInternetConnectionChanged(hasInternetConnection, hasServerConnection)
        // Once navigation has started or the activity is finishing, a connectivity change is
        // ignored, so the checks and their dialogs are not repeated.
        if (!isFinishing && !navigationStarted) {
            // Dismissing first keeps an earlier offline dialog from staying open beneath the
            // outcome of the new check.
            dialog?.dismiss()
            dialog = null
            if (!::privacyManager.isInitialized) {
                pendingChecks = true
            } else {
                checkDevice()
            }
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure; each dialog path also
     * lowers the splash flag so the dialog is visible. Only a device that passes every check
     * reaches the network branch, where the online case continues in the launched coroutines and
     * the offline case calls onInitManagerComplete directly.
     */
    @Suppress("DEPRECATION")
    fun checkDevice() {
        //***********************************
        //Check Google Play Services (skipped on emulators)
        val manufacturer: String? = Build.MANUFACTURER
        // Skips the Play Services check when the manufacturer contains Genymotion or equals
        // unknown, while a null manufacturer is still checked; for example MANUFACTURER "unknown"
        // makes the condition false and falls through to the WebView check.
        if (manufacturer == null || !manufacturer.contains("Genymotion") && manufacturer != "unknown") {
            val model = Build.MODEL
            // Model names of SDK and emulator builds also skip the check, for example a MODEL
            // starting with "sdk" or containing "Emulator".
            if (!model.startsWith("sdk") && "google_sdk" != model && !model.contains("Emulator") && !model.contains(
                    "Android SDK"
                )
            ) {
                val availability = GoogleApiAvailability.getInstance()
                val playServices = availability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
                // A zero result passes. Any other code except 1, 2, 3 and 9 finishes the activity
                // without a dialog; those four get the library's error dialog with request code
                // 9000.
                if (playServices != 0) {
                    if (playServices != 1 && playServices != 2 && playServices != 3 && playServices != 9) {
                        AppLog.warn("SplashActivity -> checkPlayServices: This device is not supported.")
                        finish()
                        return
                    }
                    val dialog: Dialog? =
                        availability.getErrorDialog(
                            this,
                            playServices,
                            9000,
                            SplashCancelListener(this, 1)
                        )
                    dialog?.setOnDismissListener(ActivityDismissListener(this, 1))
                    dialog?.show()
                    setVisibleConditionToFalse()
                    // Returning here leaves the rest of the flow to the dialog's cancel and
                    // dismiss listeners.
                    return
                }
            }
        }


        //***********************************
        //Check if webview is available
        var webviewPackage: PackageInfo? = WebView.getCurrentWebViewPackage()
        // getCurrentWebViewPackage can return null; the hidden WebViewUpdateService class is then
        // asked by reflection for the provider package name, and that name is resolved through the
        // package manager.
        if (webviewPackage == null) {
            webviewPackage = try {
                val webViewUpdateServiceClass = Class.forName("android.webkit.WebViewUpdateService")
                val webViewProviderPackageName = (webViewUpdateServiceClass.getMethod("getCurrentWebViewPackageName")
                    .invoke(null) as String?)
                if (webViewProviderPackageName != null) {
                    try {
                        packageManager.getPackageInfo(webViewProviderPackageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                } else {
                    null
                }
            } catch (e: ClassNotFoundException) {
                null
            } catch (e: NoSuchMethodException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        }
        // Null here when both lookups fail, whether through a missing class or method, an access
        // error, an exception inside the invoked call, a null name or a package name the package
        // manager cannot resolve.
        if (webviewPackage == null) {
            val dialog = AlertDialog.Builder(
                this,
                R.style.AppCompatAlertDialogStyle)
            dialog.setMessage(resources.getText(R.string.splashscreen_webview_available))
            dialog.setPositiveButton(
                resources.getString(R.string.ok),
                SplashDialogClickListener(this, 1)
            )
            // Not cancelable, so the positive button's listener is the only way out of this
            // dialog.
            dialog.setCancelable(false)
            dialog.show()
            setVisibleConditionToFalse()
            return
        }


        //***********************************
        //Check if SD card is available
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            // Any external storage state other than mounted, including mounted read-only, shows
            // this dialog; it can be cancelled, and cancel and button use separate listeners.
            val dialog = AlertDialog.Builder(
                this,
                R.style.AppCompatAlertDialogStyle)
            dialog.setMessage(resources.getText(R.string.splashscreen_sd_card_not_available))
            dialog.setPositiveButton(
                resources.getString(R.string.ok),
                SplashDialogClickListener(this, 2)
            )
            dialog.setOnCancelListener(SplashCancelListener(this, 0))
            dialog.show()
            setVisibleConditionToFalse()
            return
        }

        //***********************************
        //Check if root is available
        val rootBeerRooted = run {
            // RootBeer applies its own root heuristics; a positive result ends the flow at the
            // not-allowed dialog.
            RootBeer(this).isRooted
        }
        if (rootBeerRooted) {
            AppLog.warn("SplashActivity -> device is Rooted")
            val message = getString(R.string.device_rooted)
            showDeviceNotAllowedDialog(message)
            setVisibleConditionToFalse()
            return
        }


        //***********************************
        //Check if device is emulated
        val manufacturerName = Build.MANUFACTURER
        // Any single match marks the device as emulated; unlike the Play Services skip above, a
        // Genymotion manufacturer counts here. && binds tighter than ||, so the generic test needs
        // both BRAND and DEVICE to start with generic. Lowercasing catches mixed case, for example
        // HARDWARE "NOX" becomes "nox" and matches. The last five tests look for the files listed
        // in the util constants.
        val isEmulated =
            (manufacturerName.contains("Genymotion") ||
        Build.MODEL.contains("google_sdk")
        || Build.MODEL.lowercase(Locale.getDefault()).contains("droid4x")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.HARDWARE.contains("goldfish")
        || Build.HARDWARE.contains("ranchu")
        || Build.HARDWARE == "vbox86"
        || Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox")
        || Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk") || Build.PRODUCT == "vbox86p"
        || Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox")
        || Build.BOARD.lowercase(Locale.getDefault()).contains("nox")
        || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
            "generic"
        )
        || anyPathExists(GENYMOTION_FILES)
        || anyPathExists(QEMU_FILES)
        || anyPathExists(X86_FILES)
        || anyPathExists(ANDY_FILES)
        || anyPathExists(NOX_FILES)
                    )
        if (isEmulated) {
            AppLog.warn("SplashActivity -> device is Emulator")
            val message = getString(R.string.device_emulator)
            showDeviceNotAllowedDialog(message)
            setVisibleConditionToFalse()
            return
        }


        // Check network
        if (hasInternetConnection && hasServerConnection) {
            // Online branch: a stored, non-empty DEVICE_ID launches the startup coroutine with 1,
            // a missing or empty one launches it with 2, and the flow continues from that
            // coroutine, not from here.
            val presenter = splashPresenter
            AppLog.debug("SplashPresenter: check if device is registered")
            val deviceId = presenter.appSettings.prefs.getString("DEVICE_ID", null)
            if (!deviceId.isNullOrEmpty()) {
                AppLog.debug("SplashPresenter: device already registered")
                // getView can return null, in which case nothing is launched and this path ends
                // without navigation.
                val activity = presenter.getView()
                if (activity != null) {
                    AppLog.debug("SplashActivity -> onDeviceAlreadyRegistered()")
                    activity.coroutineScope.launch(block = SplashStartCoroutine(activity, 1))
                }
            } else {
                AppLog.debug("SplashPresenter: device not registered")
                val activity = presenter.getView()
                if (activity != null) {
                    AppLog.debug("SplashActivity -> onDeviceNotRegistered()")
                    activity.coroutineScope.launch(block = SplashStartCoroutine(activity, 2))
                }
            }
        } else {
            // Offline branch. Set to false only when the blocking first-start dialog is shown;
            // otherwise the app carries on without a network through onInitManagerComplete.
            var needInitManager = true

            // Check if app has already been started once (app can proceed with no network in this case)
            if (!preferencesHelper.preferences.getBoolean(
                    "INITIAL_APP_START_COMPLETED",
                    false
                ) && !isFinishing
            ) {
                val alertDialogBuilder = AlertDialog.Builder(
                    this,
                    R.style.AppCompatAlertDialogStyle)
                // Internet without server picks the server text; every other offline case,
                // including no internet at all, picks the internet text.
                val message =
                    if (hasInternetConnection && !hasServerConnection)
                        resources.getString(
                            R.string.splashscreen_no_server_connection_and_first_start_dialog_text
                        )
                    else
                        resources.getString(
                            R.string.splashscreen_no_internet_connection_and_first_start_dialog_text
                        )
                alertDialogBuilder.setMessage(message)
                alertDialogBuilder.setCancelable(false)
                alertDialogBuilder.setPositiveButton(
                    R.string.ok,
                    SplashDialogClickListener(this, 0)
                )
                val newDialog = alertDialogBuilder.create()
                // Kept in the field so onInternetConnectionChanged can close it when the
                // connection changes and run checkDevice again.
                dialog = newDialog

                if (newDialog != null) {
                    newDialog.setMessage(message)
                }
                dialog?.show()
                setVisibleConditionToFalse()
                needInitManager = false

            }
            if (needInitManager) {
                onInitManagerComplete()
            }
        }
    }

    /**
     * Read-only views of the injected fields; both throw if read before onCreate assigns them.
     */
    val preferencesHelper: AppPreferences
        get() =
            mPreferencesHelper

    val splashPresenter: SplashPresenter
        get() =
            mSplashPresenter

    /**
     * On a fresh start it first does the startup work, then either proceeds to
     * startNextActivityAndFinish or, on API 33 and later without the notification permission,
     * requests it and leaves the next step to onRequestPermissionsResult.
     */
    fun onInitManagerComplete() {
        AppLog.debug("SplashActivity -> onInitManagerComplete")
        if (freshAppStart) {
            val loginManager = loginHelper
            // Launched on a new scope of its own rather than lifecycleScope or coroutineScope, so
            // neither onPause nor the activity's destruction cancels it.
            CoroutineScope(Dispatchers.Default).launch(
                block = SendPrivacyStatusCoroutine(statsManager, loginManager, this)
            )
            val startScreenEvent = StatsEvent()
            startScreenEvent.type = StatsEventType.StartScreen
            statsManager.trackEvent(startScreenEvent)
            // Both coroutines run on lifecycleScope and are cancelled if the activity is
            // destroyed.
            lifecycleScope.launch(block = SplashStartCoroutine(this, 3))
            lifecycleScope.launch(block = SplashStartCoroutine(this, 4))
            val cleverpushTopic = getString(R.string.push_cleverpush_topic)
            // The topic subscription happens only when the topic resource has text.
            if (cleverpushTopic.isNotEmpty()) {
                AppLog.debug(
                    "Push -> subscribeToTopics -> send topic $cleverpushTopic to firebase (for cleverpush)"
                )
                FirebaseMessaging.getInstance().subscribeToTopic(
                    cleverpushTopic
                )
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // versions navigation goes on at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val isNotificationPermissionGranted = ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            AppLog.debug(
                "NotificationPermission -> isNotificationPermissionGranted: $isNotificationPermissionGranted"
            )
            if (!isNotificationPermissionGranted) {
                // The job launched in onResume is cancelled before the system permission dialog
                // appears.
                permissionJob?.cancel(null)
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    AppLog.debug("NotificationPermission -> Show rationale (permission dialog)")
                    // Request code 3002; onRequestPermissionsResult does not check it.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        3002
                    )
                } else {
                    AppLog.debug("NotificationPermission -> Show permission dialog")
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        3002
                    )
                }
            } else {
                startNextActivityAndFinish()
            }
        } else {
            startNextActivityAndFinish()
        }
    }

    /**
     * Lowers the flag read by the keep-on-screen condition set in onCreate, letting the system
     * splash screen go away so the activity's layout and any dialog over it can be seen.
     */
    fun setVisibleConditionToFalse() {
        AppLog.warn("SplashActivity -> setVisibleConditionToFalse")
        showSplashScreen = false
    }

    /**
     * The message is the resource string with deviceState inserted, such as the rooted or emulator
     * text; the dialog cannot be cancelled and its only button uses the listener with value 3.
     */
    private fun showDeviceNotAllowedDialog(deviceState: String) {
        val alertDialogBuilder = AlertDialog.Builder(
            this,
            R.style.AppCompatAlertDialogStyle)
        val message = getString(R.string.splashscreen_device_not_allowed, deviceState)
        alertDialogBuilder.setMessage(message)
        val buttonBuilder = alertDialogBuilder.setPositiveButton(
            R.string.close,
            SplashDialogClickListener(this, 3)
        )
        buttonBuilder.setCancelable(false)
        buttonBuilder.show()
    }

    /**
     * Marks navigation as started first, so later connectivity callbacks are ignored even when
     * nothing else happens. During an OAuth2 logout it does nothing more; on a fresh start the
     * consent tool is initialized with one action for success and one for error; otherwise the
     * activity simply finishes.
     */
    private fun startNextActivityAndFinish() {
        AppLog.debug(
            "SplashActivity -> startNextActivityAndFinish, ongoingOauth2Logout: "
                + AuthViewController.ongoingOauth2Logout
        )
        navigationStarted = true
        if (!AuthViewController.ongoingOauth2Logout) {
            if (freshAppStart) {
                privacyManager.initializeCmp(
                    application,
                    OpenNextScreenAfterConsentAction(this),
                    OpenMainAfterConsentErrorAction(this)
                )
            } else {
                finish()
            }
        }
    }

    /**
     * Order matters: installSplashScreen comes before super.onCreate as the androidx splash
     * library requires, dependencies are assigned before anything reads them, attachView precedes
     * onNewIntent and the launches, and onNewIntent runs before freshAppStart is read because it
     * may change it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Each dependency comes from a provider and is cast to the type used here.
        val components = componentHolder()
        val appComponent = components.appComponent as AppComponent
        dateUtil = appComponent.dateUtilProvider.get() as DateUtil
        loginHelper = appComponent.loginManagerProvider.get() as LoginManager
        authViewManager = appComponent.authViewControllerProvider.get() as AuthViewController
        viewUtil = appComponent.viewUtilProvider.get() as ViewUtil
        mSplashPresenter =
            components.splashPresenterProvider.get() as SplashPresenter
        mPreferencesHelper = appComponent.preferencesHelperProvider.get() as AppPreferences
        statsManager = appComponent.statisticsManagerProvider.get() as StatisticsManager
        val assetsHelper = appComponent.assetsHelperProvider.get() as AssetsHelper
        bookmarkHelper = appComponent.bookmarkHelperProvider.get() as BookmarkHelper
        val loginManager = appComponent.loginManagerProvider.get() as LoginManager
        crashlyticsReporter = appComponent.crashlyticsReporterProvider.get() as CrashlyticsReporter
        privacyManager = appComponent.privacyManagerProvider.get() as PrivacyManager
        // Applied before the layout is inflated, so the views are created with the chosen theme.
        viewUtil.setNightMode(preferencesHelper.getPreferredTheme())

        //***********************************
        //create simple basic rootView for dialogs on top of splashscreen
        @SuppressLint("InflateParams") val splashScreenLayout =
            layoutInflater.inflate(R.layout.activity_splashscreen, null, false)
                ?: throw NullPointerException("rootView")
        setContentView(splashScreenLayout as ConstraintLayout)
        // Attached here and detached in onDestroy; checkDevice reaches this activity again through
        // presenter.getView.
        splashPresenter.attachView(this)

        //***********************************
        //manage the possible calls by the intent to this activity
        onNewIntent(intent)

        // freshAppStart already reflects the launch intent handled just above. A fresh start keeps
        // the system splash screen up until setVisibleConditionToFalse runs; otherwise it is
        // released at once.
        if (freshAppStart) {
            preferencesHelper.setFreshStartMarker("")
            showSplashScreen = true
        } else {
            setVisibleConditionToFalse()
        }
        AppLog.debug("SplashActivity -> freshAppStart=$freshAppStart, showSplashScreen=$showSplashScreen")
        // The lambda reads showSplashScreen every time the library polls it, so later changes to
        // the field take effect.
        splashScreen.setKeepOnScreenCondition(
            SplashScreen.KeepOnScreenCondition { showSplashScreen }
        )

        // On every create the value under this key is reset to 0.
        val preferencesEditor = preferencesHelper.preferences.edit()
        preferencesEditor.putLong("LAST_MAINTENANCE_CHECK_TIMESTAMP MODE", 0L)
        preferencesEditor.apply()
        preferencesHelper.setStartupMarker("")

        // The session flag is cleared on every create; accessibility mode itself is turned off
        // only while the show-again preference is true, which is also its value when unset.
        run {
            val preferencesEditor = preferencesHelper.preferences.edit()
            preferencesEditor.putBoolean("ACCESSIBILITY_DIALOG_SESSION_FLAG", false)
            preferencesEditor.apply()
        }
        if (preferencesHelper.preferences.getBoolean(
                "ACCESSIBILITY_MODE_DIALOG_SHOWAGAIN",
                true
            )
        ) {
            val preferencesEditor = preferencesHelper.preferences.edit()
            preferencesEditor.putBoolean("ACCESSIBILITY_MODE_ACTIVE", false)
            preferencesEditor.apply()
        }
        // Launched on lifecycleScope, so it is cancelled with the activity.
        lifecycleScope.launch(block = SplashStartCoroutine(this, 0))
        // pendingChecks is set only by a connectivity callback that arrived before privacyManager
        // was assigned above; the checks deferred then run now.
        if (pendingChecks) {
            checkDevice()
        }
    }

    /**
     * Dismissing both dialogs here keeps their windows from outliving the destroyed activity; the
     * splash flag is lowered as well.
     */
    override fun onDestroy() {
        super.onDestroy()

        dialog?.dismiss()

        dialog = null
        secondDialog?.dismiss()

        secondDialog = null

        splashPresenter.detachView()
        setVisibleConditionToFalse()
    }

    /**
     * Handles both the launch intent, passed in by onCreate, and later ones. VIEW intents become
     * deep-link events, PUSH_ACTION intents become a push event, and other intents with extras
     * yield either a weblink push or a new freshAppStart value.
     */
    override fun onNewIntent(intent: Intent) {
        AppLog.debug("SplashActivity -> onNewIntent: $intent")
        super.onNewIntent(intent)
        // Only a link with an action query parameter is resolved; the action picks the model, and
        // a missing required parameter yields null, which sends nothing.
        if (Intent.ACTION_VIEW == intent.action) {
            val deeplinkUri = intent.data.toString()
            AppLog.debug("deeplink -> DeeplinkUri: $deeplinkUri")
            if (deeplinkUri.isNotEmpty()) {
                val clickEvent = StatsEvent()
                clickEvent.type = StatsEventType.DeeplinkUserClicked
                statsManager.trackEvent(clickEvent)
                val uri: Uri? = Uri.parse(deeplinkUri)
                val deeplink: WidgetParcelable? = if (uri == null) {
                    AppLog.warn("deeplink -> resolveDeeplink: is not valid, data == null")
                    null
                } else {
                    val action = uri.getQueryParameter("action")
                    if (action == null) {
                        AppLog.warn("deeplink -> resolveDeeplink: no action specified.")
                        null
                    } else {
                        val scheme = uri.scheme
                        val host = uri.host
                        val query = uri.query
                        AppLog.debug(
                            "deeplink -> resolveDeeplink: is valid, data=$uri, URL=$query, scheme=$scheme, host=$host"
                        )
                        when (action) {
                            "redeem" -> {
                                // redeem needs a non-empty token.
                                val voucherToken = uri.getQueryParameter("token")
                                if (!voucherToken.isNullOrEmpty()) {
                                    VoucherDeepLink(voucherToken)
                                } else {
                                    AppLog.warn("deeplink -> resolveDeeplink for Redeem: voucherToken parameter is missing!")
                                    null
                                }
                            }
                            "openNews" -> {
                                // openNews passes both ids through as they are, null included.
                                val feedItemId = uri.getQueryParameter("feedItemId")
                                val channelId = uri.getQueryParameter("channelId")
                                NewsDeepLink(channelId, feedItemId)
                            }
                            "openIssue" -> {
                                // -1 means no page when pagePosition is absent or not a number:
                                // pagePosition=3 gives 3, while pagePosition=x logs a warning and
                                // keeps -1.
                                var pagePosition = -1
                                try {
                                    val pagePositionValue = uri.getQueryParameter("pagePosition")
                                    if (pagePositionValue != null) {
                                        pagePosition = pagePositionValue.toInt()
                                    }
                                } catch (e: NumberFormatException) {
                                    AppLog.warn("deeplink -> resolveDeeplink: setPagePosition is not a valid number.")
                                }
                                val issueId = uri.getQueryParameter("issueId")
                                val pageId = uri.getQueryParameter("pageId")
                                val articleId = uri.getQueryParameter("articleId")
                                val issueTitle = uri.getQueryParameter("issueTitle")
                                val mutationShortcut = uri.getQueryParameter("mutationShortcut")
                                val date = uri.getQueryParameter("date")
                                IssueDeepLink(
                                    pagePosition, issueId, mutationShortcut, date,
                                    pageId, articleId
                                )
                            }
                            "openShelf" -> {
                                // openShelf needs a non-empty shelfKey.
                                val shelfKey = uri.getQueryParameter("shelfKey")
                                if (!shelfKey.isNullOrEmpty()) {
                                    ContentDeepLink(shelfKey)
                                } else {
                                    AppLog.warn("deeplink -> resolveDeeplink for OpenShelf: shelfKey parameter is missing!")
                                    null
                                }
                            }
                            else -> {
                                AppLog.warn("deeplink -> resolveDeeplink unknown action: $action")
                                null
                            }
                        }
                    }
                }
                if (deeplink != null) {
                    // Shared holder; a link equal to the current value is not sent again, so
                    // opening the same link twice triggers one event.
                    val deeplinkState = DeepLinkEventHolder.mutableEvent
                    if (deeplinkState.value != deeplink) {
                        AppLog.info("DeeplinkEvent -> send: $deeplink")
                        deeplinkState.value = deeplink
                    }
                }
            }
        } else if ("PUSH_ACTION" == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                // BundleCompat reads the parcelable by class across API levels; when PUSHOBJECT is
                // missing the result is null and no event is sent.
                val pushMessage = androidx.core.os.BundleCompat.getParcelable(
                    extras,
                    "PUSHOBJECT",
                    PushMessage::class.java
                ) as PushMessage?
                if (pushMessage != null) {
                    PushEventHolder.sendEvent(pushMessage)
                }
                AppLog.debug("Push -> Push: $pushMessage with pushType: ${pushMessage?.pushType}")
            }
        } else {
            val extras = intent.extras
            if (extras != null) {
                // weblinkUrl wins over cleverpushUrl when both are present; each builds a
                // PushMessage with just the url and a push type string and sends it the same way
                // as PUSH_ACTION.
                if (extras.getString("weblinkUrl") != null) {
                    // Firebase console weblink push
                    val webLinkUrl = extras.getString("weblinkUrl") ?: ""
                    val pushMessage = PushMessage(url = webLinkUrl)
                    pushMessage.pushType = "PUSHTYPE_WEBLINK"
                    PushEventHolder.sendEvent(pushMessage)
                    AppLog.debug(
                        "Push -> App opened from firebase console weblink push while app was in background or closed. Url to open: " +
                            pushMessage.url
                    )
                } else if (extras.getString("cleverpushUrl") != null) {
                    // Cleverpush (via firebase console) weblink push
                    val webLinkUrl = extras.getString("cleverpushUrl") ?: ""
                    val pushMessage = PushMessage(url = webLinkUrl)
                    pushMessage.pushType = "PUSHTYPE_CLEVERPUSH"
                    PushEventHolder.sendEvent(pushMessage)
                    AppLog.debug(
                        "Push -> App opened from cleverpush (via firebase console) weblink push while app was in background or closed. Url to open: " +
                            pushMessage.url
                    )
                } else {
                    // Only intents with extras and neither url key can change freshAppStart; a
                    // missing key counts as true.
                    freshAppStart =
                        extras.getBoolean("BUNDLE_FRESH_APPSTART", true)
                }
            }
        }
    }

    /**
     * Stores the current time in milliseconds since the epoch, then stops background work: the
     * children of coroutineContext and the job from onResume. coroutineContext itself stays active
     * for the next resume.
     */
    public override fun onPause() {
        super.onPause()
        val preferencesHelper = preferencesHelper
        val millis = Date().time
        val editor = preferencesHelper.preferences.edit()
        editor.putLong("LAST_START_APP", millis)
        editor.apply()

        val children = coroutineContext.children
        for (child in children) {
            child.cancel()
        }
        permissionJob?.cancel(null)
    }

    /**
     * Proceeds for any request code, whether the permission was granted or denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLog.debug(
            "NotificationPermission -> onRequestPermissionsResult $requestCode, $permissions, $grantResults")
        startNextActivityAndFinish()
    }

    override fun onResume() {
        super.onResume()
        // A new job on the main thread for every resume; the reference is replaced, and onPause
        // and the permission request cancel the latest one.
        permissionJob = lifecycleScope.launch(Dispatchers.Main, block = SplashStartCoroutine(this, 9))
    }
}
