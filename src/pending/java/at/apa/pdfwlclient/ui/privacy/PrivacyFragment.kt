/*
 * Shows a privacy consent screen with one switch per tracking vendor. Each switch is prefilled
 * from stored preferences and shown only when the asset configuration enables that vendor and
 * either makes its switch visible or the screen was opened from settings. On view creation the
 * fragment attaches to the presenter and asks it for the policy text; setPrivacyPolicyText and
 * setSettingsVisible are the view callbacks it implements for that presenter. "Accept all" checks
 * every switch and saves. The settings button first reveals the switches and, once they are
 * visible, saves. Saving turns the checked switches into a vendor list, stores and applies it
 * through the privacy manager, then notifies the host activity.
 */
package at.apa.pdfwlclient.ui.privacy

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import at.apa.pdfwlclient.ui.BaseFragment
import at.apa.pdfwlclient.whitelabel.R
import c2.PrivacyPresenter
import c2.PrivacyView
import d.Vendor
import d.VendorHelper
import j2.LogHelper
import javax.inject.Inject
import l.AssetHelper
import l.PreferencesHelper
import l0.PrivacyManager
import q2.PrivacyBinding
import sc.a_2

@StabilityInferred(parameters = 0)
class PrivacyFragment : BaseFragment(), PrivacyView {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView; outside that window
     * the binding getter below throws because it force-unwraps this field.
     */
    private var _binding: PrivacyBinding? = null

    @Inject
    lateinit var privacyPresenter: PrivacyPresenter

    @Inject
    lateinit var assetsHelper: AssetHelper

    @Inject
    lateinit var privacyManager: PrivacyManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    /**
     * Mirrors the last value passed to setSettingsVisible, so onSettingsClick can tell whether a
     * tap should reveal the switches or save them.
     */
    private var settingsVisible = false

    /**
     * Read from the arguments in onCreateView; when true, the switch of every enabled vendor is
     * shown even if the asset configuration hides it.
     */
    private var openedFromSettings = false

    private val binding get() = _binding!!

    /**
     * Rebuilt on every read from the current switch states, starting from
     * VendorHelper.createVendorList. Checked switches set their vendor enabled; unchecked ones
     * leave the entry exactly as createVendorList produced it. For example, with only Firebase and
     * Ivw checked, exactly those two setVendorEnabled calls run.
     */
    private val selectedVendors: List<Vendor>
        get() {
            val selectedVendors = VendorHelper.createVendorList(this)

            // add new vendors here
            if (binding.switchCxense.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.Cxense, true)
            }
            if (binding.switchCrashlytics.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.Crashlytics, true)
            }
            if (binding.switchFirebase.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.Firebase, true)
            }
            if (binding.switchMapp.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.Mapp, true)
            }
            if (binding.switchMpsAnalytics.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.MpsAnalytics, true)
            }
            if (binding.switchOewa.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.Oewa, true)
            }
            if (binding.switchIvw.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.Ivw, true)
            }
            if (binding.switchPiano.isChecked) {
                VendorHelper.setVendorEnabled(selectedVendors, Vendor.PianoAnalytics, true)
            }

            LogHelper.log(a_2, "Privacy -> $TAG -> getVendorListBySwitchState: $selectedVendors")

            return selectedVendors
        }

    companion object {
        val TAG: String = PrivacyFragment::class.java.simpleName

        /**
         * The flag is stored in the arguments under the same key that onCreateView reads, so it is
         * still there when the system re-creates the fragment.
         */
        fun newInstance(openedFromSettings: Boolean): PrivacyFragment {
            return PrivacyFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("BUNDLE_OPENED_FROM_SETTINGS", openedFromSettings)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, because onViewCreated and the update methods use the
        // injected helpers and presenter.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        _binding = PrivacyBinding.inflate(inflater, container, false)

        // If the fragment was built without newInstance, the arguments are null and
        // openedFromSettings keeps its default of false.
        arguments?.apply {
            openedFromSettings =
                getBoolean("BUNDLE_OPENED_FROM_SETTINGS")
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means no views are held after destruction; any later binding access
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attaching happens before loadPrivacyText so the presenter already has this view to call
        // back into.
        privacyPresenter.attachView(this)

        privacyPresenter.loadPrivacyText()
        updateCrashlyticsSwitch()
        updateFirebaseSwitch()
        updateMappSwitch()
        updateCxenseSwitch()
        updatePianoAnalyticsSwitch()
        updateOewaSwitch()
        updateIvwSwitch()
        updateMpsAnalyticsSwitch()

        binding.buttonAcceptAll.setOnClickListener { onAcceptAllClick(it) }
        binding.privacySettings.setOnClickListener { onSettingsClick(it) }
    }

    /**
     * LinkMovementMethod makes the link spans in the policy text clickable.
     */
    override fun setPrivacyPolicyText(text: SpannableString) {
        with(binding.privacyText) {
            setText(text)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The two states are mutually exclusive. Showing the switches hides the button row and
     * relabels the settings button as save; hiding them restores the row and the original label.
     */
    override fun setSettingsVisible(visible: Boolean) {
        settingsVisible = visible

        // show/hide settings component
        when (visible) {
            true -> {
                binding.buttonsLayout.isVisible = false
                binding.switchesListLayout.isVisible = true
                binding.privacySettings.text = getString(R.string.privacy_save_button)
            }

            false -> {
                binding.buttonsLayout.isVisible = true
                binding.switchesListLayout.isVisible = false
                binding.privacySettings.text = getString(R.string.privacy_settings_button)
            }
        }
    }

    /**
     * The update methods share one pattern, which this one follows. A disabled vendor returns
     * early, so its switch is neither prefilled nor made visible. Otherwise the stored preference
     * sets the check state, and the views become visible if the configuration allows it or the
     * screen came from settings.
     */
    private fun updateCxenseSwitch() {
        if (!assetsHelper.isCxenseEnabled()) {
            return
        }

        setCxenseSwitchState(preferencesHelper.isCxenseActive())

        if (assetsHelper.isCxenseSwitchVisible() || openedFromSettings) {
            binding.cxenseTitle.visibility = View.VISIBLE
            binding.switchCxense.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the other vendors, Crashlytics has no enabled check: its stored state is always
     * applied, and only its visibility is conditional.
     */
    private fun updateCrashlyticsSwitch() {
        setCrashlyticsSwitchState(preferencesHelper.isCrashlyticsActive())

        // Returns only when neither the configuration nor openedFromSettings asks for the switch;
        // this is the same visibility rule the other vendors use, written inverted.
        if (!assetsHelper.isCrashlyticsSwitchVisible() && !openedFromSettings) {
            return
        }

        binding.crashlyticsTitle.visibility = View.VISIBLE
        binding.switchCrashlytics.visibility = View.VISIBLE
    }

    private fun updateFirebaseSwitch() {
        if (!assetsHelper.isFirebaseEnabled()) {
            return
        }

        setFirebaseSwitchState(preferencesHelper.isFirebaseActive())

        if (assetsHelper.isFirebaseSwitchVisible() || openedFromSettings) {
            binding.firebaseTitle.visibility = View.VISIBLE
            binding.switchFirebase.visibility = View.VISIBLE
        }
    }

    private fun updateIvwSwitch() {
        if (!assetsHelper.isIvwEnabled()) {
            return
        }

        setIvwSwitchState(preferencesHelper.isIvwActive())

        if (assetsHelper.isIvwSwitchVisible() || openedFromSettings) {
            binding.switchIvwTitle.visibility = View.VISIBLE
            binding.switchIvw.visibility = View.VISIBLE
        }
    }

    private fun updateMappSwitch() {
        if (!assetsHelper.isMappEnabled()) {
            return
        }

        setMappSwitchState(preferencesHelper.isMappActive())

        if (assetsHelper.isMappSwitchVisible() || openedFromSettings) {
            binding.mappTitle.visibility = View.VISIBLE
            binding.switchMapp.visibility = View.VISIBLE
        }
    }

    private fun updateMpsAnalyticsSwitch() {
        if (!assetsHelper.isMpsAnalyticsEnabled()) {
            return
        }

        setMpsAnalyticsSwitchState(preferencesHelper.isMpsAnalyticsActive())

        if (assetsHelper.isMpsAnalyticsSwitchVisible() || openedFromSettings) {
            binding.mpsAnalyticsTitle.visibility = View.VISIBLE
            binding.switchMpsAnalytics.visibility = View.VISIBLE
        }
    }

    private fun updateOewaSwitch() {
        if (!assetsHelper.isOewaEnabled()) {
            return
        }

        setOewaSwitchState(preferencesHelper.isOewaActive())

        if (assetsHelper.isOewaSwitchVisible() || openedFromSettings) {
            binding.oewaTitle.visibility = View.VISIBLE
            binding.switchOewa.visibility = View.VISIBLE
        }
    }

    private fun updatePianoAnalyticsSwitch() {
        if (!assetsHelper.isPianoAnalyticsEnabled()) {
            return
        }

        setPianoAnalyticsSwitchState(preferencesHelper.isPianoAnalyticsActive())

        if (assetsHelper.isPianoAnalyticsSwitchVisible() || openedFromSettings) {
            binding.pianoAnalyticsTitle.visibility = View.VISIBLE
            binding.switchPiano.visibility = View.VISIBLE
        }
    }

    /**
     * Checks all eight switches, including hidden ones of disabled vendors. selectedVendors
     * therefore calls setVendorEnabled for all eight vendors before saving.
     */
    private fun onAcceptAllClick(v: View) {
        LogHelper.log(a_2, "Privacy -> ${TAG} ->  acceptAll Button click")

        setCrashlyticsSwitchState(true)
        setCxenseSwitchState(true)
        setFirebaseSwitchState(true)
        setMappSwitchState(true)
        setMpsAnalyticsSwitchState(true)
        setOewaSwitchState(true)
        setIvwSwitchState(true)
        setPianoAnalyticsSwitchState(true)

        saveSettings()
    }

    private fun onSettingsClick(v: View) {
        LogHelper.log(a_2, "Privacy -> ${TAG} ->  privacySettings Button click")

        // The first tap only reveals the switches through setSettingsVisible(true); because that
        // sets settingsVisible, the next tap saves.
        if (settingsVisible) {
            LogHelper.log(
                a_2,
                "Privacy -> ${TAG} ->  privacySettings Button click with settingsVisible=true -> Save Settings!"
            )

            saveSettings()
        } else {
            setSettingsVisible(true)
        }
    }

    private fun setCrashlyticsSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setCrashlyticsSwitchState(isActive=$isActive)"
        )

        binding.switchCrashlytics.isChecked = isActive
    }

    private fun setFirebaseSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setFirebaseSwitchState(isActive=$isActive)"
        )

        binding.switchFirebase.isChecked = isActive
    }

    private fun setMappSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setMappSwitchState(isActive=$isActive)"
        )

        binding.switchMapp.isChecked = isActive
    }

    private fun setCxenseSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setCXenseSwitchState(isActive=$isActive)"
        )

        binding.switchCxense.isChecked = isActive
    }

    private fun setMpsAnalyticsSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setMpsAnalyticsSwitchState(isActive=$isActive)"
        )

        binding.switchMpsAnalytics.isChecked = isActive
    }

    private fun setOewaSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setOewaSwitchState(isActive=$isActive)"
        )

        binding.switchOewa.isChecked = isActive
    }

    private fun setIvwSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setIvwSwitchState(isActive=$isActive)"
        )

        binding.switchIvw.isChecked = isActive
    }

    private fun setPianoAnalyticsSwitchState(isActive: Boolean) {
        LogHelper.log(
            a_2,
            "Privacy -> ${TAG} -> setPianoAnalyticsSwitchState(isActive=%s)",
            isActive
        )

        binding.switchPiano.isChecked = isActive
    }

    /**
     * Order matters: the vendor list is saved before the settings are applied, and the activity is
     * notified last. The cast throws ClassCastException if the fragment is hosted by any activity
     * other than PrivacyActivity.
     */
    private fun saveSettings() {
        privacyManager.saveVendors(selectedVendors)

        privacyManager.applyPrivacySettings(requireActivity())
        (requireActivity() as PrivacyActivity).onPrivacySettingsSaved()
    }
}
