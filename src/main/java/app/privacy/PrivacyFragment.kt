/*
 * Shows the privacy consent screen and turns the user's choices into stored vendor settings.
 * onCreate takes helpers and managers from the app component. onCreateView checks that every
 * required view exists before building the binding. onViewCreated attaches the presenter, links
 * the info text, presets three switches from preferences and hands both button clicks to the
 * presenter. applyPrivacySettings reads the switches into one state per vendor, writes each
 * vendor's preference, marks the dialog as shown, reports the status in the background and closes
 * the activity. Every view access needs the binding, which lives only between onCreateView and
 * onDestroyView.
 */
package app.privacy

import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.ui.privacy.PrivacyActivity
import app.base2.BaseFragment
import app.base2.appComponent
import app.di.AppComponent2
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues2.AppPreferences
import app.privacy2.PrivacyManager
import app.util3.AppUiHelper
import app.util3.UrlHelper
import app.util3.debug
import app.event.RefreshTile
import app.event.DashboardTiles
import app.ui.binding.PrivacyBinding
import logging.AppLog
import app.statistics3.sendPrivacyStatus
import errors.ErrorReporter
import app.consent.enableVendor
import app.consent.enabled
import app.consent.vendor
import consent.sdk.VendorId
import consent.sdk.VendorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be hosted by PrivacyActivity: applyPrivacySettings casts its activity to that type, so any
 * other host makes that cast throw ClassCastException.
 */
class PrivacyFragment : BaseFragment() {
    /**
     * Created in onCreate with the client settings and URL helpers, attached to this fragment in
     * onViewCreated, and the receiver of both button clicks.
     */
    private lateinit var privacyPresenter: PrivacyPresenter
    /**
     * Non-null only after onCreateView has found every required view and until onDestroyView; each
     * binding!! in this class throws NullPointerException outside that span.
     */
    private var binding: PrivacyBinding? = null
    /**
     * Readable from outside but set only by showSaveButton; nothing in this class resets it to
     * false.
     */
    var saveButtonShown = false
        private set
    /**
     * These lateinit fields are assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var assetsHelper: AssetsHelper
    private lateinit var privacyManager: PrivacyManager
    /**
     * Supplies the stored Crashlytics, Firebase and MPS analytics choices that preset the switches
     * in onViewCreated.
     */
    private lateinit var preferencesHelper: AppPreferences


    /**
     * Swaps the info panel for the settings panel and relabels the privacySettings button with the
     * save text. The button keeps its listener, which still calls
     * onSaveCustomPrivacySettingsClicked. Needs a live view.
     */
    fun showSaveButton() {
        saveButtonShown = true
        binding!!.tvPrivacyInfo.visibility = View.GONE
        binding!!.tvPrivacySettings.visibility = View.VISIBLE
        binding!!.privacySettings.text = getString(R.string.privacy_save_button)
    }

    /**
     * Builds one VendorState per VendorId, stores it in preferences and statistics, then closes
     * the activity. With acceptAll true every state starts active and no line here deactivates
     * one, so an unchecked switch changes nothing. With false, only checked switches call
     * enableVendor. For example, with only Firebase checked, enableVendor runs for Firebase alone,
     * while Crashlytics and MPS analytics keep their inactive start.
     */
    fun applyPrivacySettings(acceptAll: Boolean = false) {
        val manager = privacyManager
        // Starts with one state per VendorId entry, all enabled when all are accepted, and each
        // checked switch then enables its vendor. GoogleAds, ScoreMedia, StroeerMedia and Weekli
        // have no switch here, so they keep the state they start with.
        val vendorList = VendorId.entries.map { VendorState(it).apply { isActive = acceptAll } }
        if (binding!!.switchPrivacyCxense.isChecked) {
            enableVendor(vendorList, VendorId.Cxense)
        }
        if (binding!!.switchPrivacyEconda.isChecked) {
            enableVendor(vendorList, VendorId.Econda)
        }
        if (binding!!.switchPrivacyCrashlytics.isChecked) {
            enableVendor(vendorList, VendorId.Crashlytics)
        }
        if (binding!!.switchPrivacyFirebase.isChecked) {
            enableVendor(vendorList, VendorId.Firebase)
        }
        if (binding!!.switchPrivacyMpsAnalytics.isChecked) {
            enableVendor(vendorList, VendorId.MpsAnalytics)
        }
        if (binding!!.switchPrivacyOewa.isChecked) {
            enableVendor(vendorList, VendorId.Oewa)
        }
        if (binding!!.switchPrivacyIvw.isChecked) {
            enableVendor(vendorList, VendorId.Ivw)
        }
        if (binding!!.switchPrivacyPianoanalytics.isChecked) {
            enableVendor(vendorList, VendorId.PianoAnalytics)
        }
        debug(AppLog.instance, "Privacy -> b -> getVendorListBySwitchState: $vendorList")

        // Store the consent of every vendor
        val statisticsManager = manager.statisticsManager
        // SharedPreferences apply() updates the in-memory values at once and writes to disk in the
        // background. Any later read of these prefs in the process therefore sees the new value
        // even before the disk write ends.
        val preferences = manager.preferencesHelper
        for (vendorState in vendorList) {
            // The when has a branch for each VendorId entry. The empty branches store nothing for
            // those vendors here, and a new entry needs its own branch.
            when (vendorState.vendor) {
                VendorId.Crashlytics -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeCrashlyticsStatus(enable=$enable)")
                    // Whatever reads this setting must use this exact key spelling.
                    preferences.prefs.edit().putBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", enable).apply()
                    // Runs after the preference is stored, so the Crashlytics manager can see the
                    // new choice if it reads this preference.
                    manager.crashlyticsManager.updateCrashlyticsCollection()
                    statisticsManager.setProperty("crashlytics_enabled", enable)
                }
                VendorId.Cxense -> {}
                VendorId.Econda -> {}
                VendorId.Firebase -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeFirebaseStatus(enable=$enable)")
                    // This is the same key onViewCreated reads to preset the Firebase switch.
                    preferences.prefs.edit().putBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", enable).apply()
                    statisticsManager.setProperty("statistics_firebase_enabled", enable)
                }
                VendorId.GoogleAds -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeGoogleAdsStatus(enable=$enable)")
                    preferences.prefs.edit().putBoolean("SETTINGS_GOOGLE_ADS_ALLOWED", enable).apply()
                }
                VendorId.Ivw -> {}
                VendorId.MpsAnalytics -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeMpsAnalyticsStatus(enable=$enable)")
                    preferences.prefs.edit().putBoolean("SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD", enable).apply()
                    statisticsManager.setProperty("statistics_mpsanalytics_enabled", enable)
                }
                VendorId.Oewa -> {}
                VendorId.PianoAnalytics -> {}
                VendorId.ScoreMedia -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeScoreMediaStatus(enable=$enable)")
                    preferences.prefs.edit().putBoolean("SETTINGS_SCORE_MEDIA_ALLOWED", enable).apply()
                }
                VendorId.StroeerMedia -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeStroeerMediaStatus(enable=$enable)")
                    preferences.prefs.edit().putBoolean("SETTINGS_STROEER_MEDIA_ALLOWED", enable).apply()
                }
                VendorId.Weekli -> {
                    val enable = vendorState.enabled
                    AppLog.instance.log("Privacy -> changeWeekliStatus(enable=$enable)")
                    val editor = preferences.prefs.edit()
                    editor.putBoolean("SETTINGS_WEEKLI_WIDGET_ALLOWED", enable)
                    editor.apply()
                    // Posted after the preference is applied, so a tile that reloads on
                    // RefreshTile sees the new Weekli choice in memory.
                    DashboardTiles.post(RefreshTile(false))
                }
            }
        }

        // Mark the privacy dialog as shown and report the consent state
        val shownManager = privacyManager
        // Taken while the fragment is still attached, because the coroutine below may run after
        // finish(), when requireActivity() would throw IllegalStateException.
        val activity = requireActivity()
        debug(AppLog.instance, "Privacy ->  onPrivacyFragmentShown")
        // Stored before the activity closes, so a later check of PRIVACY_DIALOG_SHOWN finds true.
        shownManager.preferencesHelper.prefs.edit().putBoolean("PRIVACY_DIALOG_SHOWN", true).apply()
        val shownStatistics = shownManager.statisticsManager
        shownStatistics.onPrivacyChanged()
        val loginManager = shownManager.loginManager
        // The new scope is tied to neither the fragment nor the activity, so finish() below does
        // not cancel the send. The Default dispatcher keeps the work off the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            shownStatistics.sendPrivacyStatus(loginManager, activity)
        }

        // Throws ClassCastException unless the host is PrivacyActivity.
        val privacyActivity = requireActivity() as PrivacyActivity
        // When opened from settings, finishing alone returns to the screen beneath. Otherwise
        // MainActivity is started before finish() so the app continues past the consent screen.
        if (!privacyActivity.openedFromSettings) {
            privacyActivity.startActivity(Intent(privacyActivity, MainActivity::class.java))
        }
        privacyActivity.finish()
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate.
     */
    fun getAssetsHelper(): AssetsHelper {
        return assetsHelper
    }

    /**
     * This setter and the two below only set the checked state and log it. None of them stores
     * anything, and each needs a live view.
     */
    fun setCrashlyticsSwitchState(isActive: Boolean) {
        debug(AppLog.instance, "Privacy -> b -> setCrashlyticsSwitchState(isActive=$isActive)")
        binding!!.switchPrivacyCrashlytics.isChecked = isActive
    }

    fun setFirebaseSwitchState(isActive: Boolean) {
        debug(AppLog.instance, "Privacy -> b -> setFirebaseSwitchState(isActive=$isActive)")
        binding!!.switchPrivacyFirebase.isChecked = isActive
    }

    fun setMpsAnalyticsSwitchState(isActive: Boolean) {
        debug(AppLog.instance, "Privacy -> b -> setMpsAnalyticsSwitchState(isActive=$isActive)")
        binding!!.switchPrivacyMpsAnalytics.isChecked = isActive
    }

    /**
     * Runs before onCreateView and onViewCreated, which both rely on the fields set here. Each
     * provider is picked by number and cast to the expected type, so a number that yields another
     * type fails here with ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragComp = fragmentComponent
        val appComp = fragComp.appComponent as AppComponent2
        viewUtil = appComp.provider52.get() as AppUiHelper
        privacyPresenter = PrivacyPresenter(
            appComp.provider43.get() as ClientSettingsHelper,
            appComp.provider44.get() as UrlHelper
        )
        assetsHelper = appComp.provider6.get() as AssetsHelper
        privacyManager = appComp.provider49.get() as PrivacyManager
        preferencesHelper = appComp.provider5.get() as AppPreferences
    }

    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val resId = R.layout.fragment_privacy_native
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters.
        val view = inflater.inflate(resId, container, false)

        // id always holds the view being looked up, so when a lookup fails, the report below names
        // that view. Lookups stop at the first missing view. For example, if switch_privacy_ivw
        // were absent, id stays R.id.switch_privacy_ivw and nothing after it is checked.
        var id = R.id.privacy_acceptall
        val acceptAllButton = view.findViewById<Button>(id)
        if (acceptAllButton != null) {
            // privacy_header, privacy_scrollview and tv_privacysettings_text must exist but are
            // not kept in the binding.
            id = R.id.privacy_header
            if (view.findViewById<View>(id) != null) {
                id = R.id.privacy_scrollview
                if (view.findViewById<View>(id) != null) {
                    id = R.id.privacy_settings
                    val settingsButton = view.findViewById<Button>(id)
                    if (settingsButton != null) {
                        id = R.id.switch_privacy_crashlytics
                        val switchPrivacyCrashlytics = view.findViewById<SwitchCompat>(id)
                        if (switchPrivacyCrashlytics != null) {
                            id = R.id.switch_privacy_cxense
                            val switchPrivacyCxense = view.findViewById<SwitchCompat>(id)
                            if (switchPrivacyCxense != null) {
                                id = R.id.switch_privacy_econda
                                val switchPrivacyEconda = view.findViewById<SwitchCompat>(id)
                                if (switchPrivacyEconda != null) {
                                    id = R.id.switch_privacy_firebase
                                    val switchPrivacyFirebase = view.findViewById<SwitchCompat>(id)
                                    if (switchPrivacyFirebase != null) {
                                        id = R.id.switch_privacy_ivw
                                        val switchPrivacyIvw = view.findViewById<SwitchCompat>(id)
                                        if (switchPrivacyIvw != null) {
                                            id = R.id.switch_privacy_mps_analytics
                                            val switchPrivacyMpsAnalytics = view.findViewById<SwitchCompat>(id)
                                            if (switchPrivacyMpsAnalytics != null) {
                                                id = R.id.switch_privacy_oewa
                                                val switchPrivacyOewa = view.findViewById<SwitchCompat>(id)
                                                if (switchPrivacyOewa != null) {
                                                    id =
                                                        R.id.switch_privacy_pianoanalytics
                                                    val switchPrivacyPianoanalytics =
                                                        view.findViewById<SwitchCompat>(id)
                                                    if (switchPrivacyPianoanalytics != null) {
                                                        id = R.id.tv_privacy_crashlytics
                                                        val tvPrivacyCrashlytics = view.findViewById<TextView>(id)
                                                        if (tvPrivacyCrashlytics != null) {
                                                            id = R.id.tv_privacy_cxense
                                                            val tvPrivacyCxense = view.findViewById<TextView>(id)
                                                            if (tvPrivacyCxense != null) {
                                                                id = R.id.tv_privacy_econda
                                                                val tvPrivacyEconda = view.findViewById<TextView>(id)
                                                                if (tvPrivacyEconda != null) {
                                                                    id = R.id.tv_privacy_firebase
                                                                    val tvPrivacyFirebase = view.findViewById<TextView>(id)
                                                                    if (tvPrivacyFirebase != null) {
                                                                        id = R.id.tv_privacy_info
                                                                        // Despite the tv prefix, this and
                                                                        // tv_privacy_settings must be LinearLayouts; these
                                                                        // are the two panels whose visibility showSaveButton
                                                                        // switches.
                                                                        val tvPrivacyInfo = view.findViewById<LinearLayout>(
                                                                            id
                                                                        )
                                                                        if (tvPrivacyInfo != null) {
                                                                            id = R.id.tv_privacy_info_text
                                                                            val tvPrivacyInfoText = view.findViewById<TextView>(id)
                                                                            if (tvPrivacyInfoText != null) {
                                                                                id = R.id.tv_privacy_ivw
                                                                                val tvPrivacyIvw = view.findViewById<TextView>(id)
                                                                                if (tvPrivacyIvw != null) {
                                                                                    id = R.id.tv_privacy_mps_analytics
                                                                                    val tvPrivacyMpsAnalytics = view.findViewById<TextView>(id)
                                                                                    if (tvPrivacyMpsAnalytics != null) {
                                                                                        id = R.id.tv_privacy_oewa
                                                                                        val tvPrivacyOewa = view.findViewById<TextView>(id)
                                                                                        if (tvPrivacyOewa != null) {
                                                                                            id = R.id.tv_privacy_pianoanalytics
                                                                                            val tvPrivacyPianoanalytics = view.findViewById<TextView>(
                                                                                                id
                                                                                            )
                                                                                            if (tvPrivacyPianoanalytics != null) {
                                                                                                id = R.id.tv_privacy_settings
                                                                                                val tvPrivacySettings =
                                                                                                    view.findViewById<LinearLayout>(id)
                                                                                                if (tvPrivacySettings != null) {
                                                                                                    id =
                                                                                                        R.id.tv_privacysettings_text
                                                                                                    if (view.findViewById<View>(id) != null) {
                                                                                                        // The root must be a ConstraintLayout or the cast
                                                                                                        // throws. The binding is built only once every
                                                                                                        // required view has been found.
                                                                                                        binding =
                                                                                                            PrivacyBinding((view as ConstraintLayout), acceptAllButton, settingsButton, switchPrivacyCrashlytics, switchPrivacyCxense, switchPrivacyEconda, switchPrivacyFirebase, switchPrivacyIvw, switchPrivacyMpsAnalytics, switchPrivacyOewa, switchPrivacyPianoanalytics, tvPrivacyCrashlytics, tvPrivacyCxense, tvPrivacyEconda, tvPrivacyFirebase, tvPrivacyInfo, tvPrivacyInfoText, tvPrivacyIvw, tvPrivacyMpsAnalytics, tvPrivacyOewa, tvPrivacyPianoanalytics, tvPrivacySettings)
                                                                                                        val args = arguments
                                                                                                        if (args != null) {
                                                                                                            args.getBoolean("BUNDLE_OPENED_FROM_SETTINGS")
                                                                                                        }
                                                                                                        return binding!!.root
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the report.
        ErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // If fail returns, the fragment has no view and onViewCreated is not called, so binding
        // stays null.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the views lets them be collected while the fragment instance lives on. Until
        // onCreateView runs again, any call that reaches binding!! throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the getView() calls below, which reach this fragment through the
        // presenter.
        privacyPresenter.attachView(this)

        // Turn the annotations of the info text into clickable, underlined links
        val activity = requireActivity()
        val text = privacyPresenter.getView()?.requireActivity()?.getText(R.string.privacy_info_text)
        // getText keeps a string resource's annotation tags only when it has markup. A plain
        // string comes back as a String, and this cast throws.
        val infoText = text!! as SpannedString
        // A SpannedString cannot take new spans, so links go on this SpannableString copy. The
        // copy has the same text and spans, so offsets read from the original match it.
        val linkedText = SpannableString(infoText)
        val annotations = infoText.getSpans(0, infoText.length, Annotation::class.java)
        for (annotation in annotations) {
            // Each annotation gets a PrivacyLinkSpan over its exact range, built with the
            // annotation, presenter and activity, plus an underline over the same range.
            linkedText.setSpan(
                PrivacyLinkSpan(annotation, privacyPresenter, activity),
                infoText.getSpanStart(annotation),
                infoText.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            linkedText.setSpan(UnderlineSpan(), infoText.getSpanStart(annotation), infoText.getSpanEnd(annotation), 0)
        }
        val attachedView = privacyPresenter.getView()
        if (attachedView != null) {
            val infoTextView = attachedView.binding!!.tvPrivacyInfoText
            infoTextView.text = linkedText
            // Without LinkMovementMethod, a TextView does not pass taps on to clickable spans in
            // its text.
            infoTextView.movementMethod = LinkMovementMethod.getInstance()
        }

        // The vendor sections are shown unconditionally; the helper calls only check that it was injected
        setCrashlyticsSwitchState(preferencesHelper.isCrashlyticsLoggingEnabled())
        getAssetsHelper()
        binding!!.tvPrivacyCrashlytics.visibility = View.VISIBLE
        binding!!.switchPrivacyCrashlytics.visibility = View.VISIBLE
        getAssetsHelper()

        // Read straight from its key, with false when nothing has been stored yet;
        // applyPrivacySettings writes this same key.
        setFirebaseSwitchState(preferencesHelper.prefs.getBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false))
        getAssetsHelper()
        binding!!.tvPrivacyFirebase.visibility = View.VISIBLE
        binding!!.switchPrivacyFirebase.visibility = View.VISIBLE
        getAssetsHelper()
        getAssetsHelper()
        getAssetsHelper()
        getAssetsHelper()
        getAssetsHelper()
        getAssetsHelper()

        setMpsAnalyticsSwitchState(preferencesHelper.isMpsAnalyticsLoggingEnabled())
        getAssetsHelper()
        binding!!.tvPrivacyMpsAnalytics.visibility = View.VISIBLE
        binding!!.switchPrivacyMpsAnalytics.visibility = View.VISIBLE

        // Both buttons only notify the presenter; neither listener calls applyPrivacySettings
        // directly.
        binding!!.acceptAll.setOnClickListener { privacyPresenter.onAcceptAllSettingsClicked() }
        binding!!.privacySettings.setOnClickListener { privacyPresenter.onSaveCustomPrivacySettingsClicked() }
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
