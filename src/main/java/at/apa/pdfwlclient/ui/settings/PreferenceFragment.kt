package at.apa.pdfwlclient.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.settings.views.RadioButtonPreference
import app.base2.BaseActivity
import app.issues2.ThemeMode

/**
 * The settings screen that [PreferenceActivity] hosts: automatic deletion of old issues, showing
 * the tips again, the theme, the system notification settings of the app and the licences. The values are
 * kept in the app's preferences file (the one AppPreferences reads), under the keys the app reads
 * them by.
 */
class PreferenceFragment : PreferenceFragmentCompat() {

    /** The list of the preferences; null while the fragment has no view. */
    @JvmField
    var binding: RecyclerView? = null

    /** An action that came before the list existed; it runs once the list is there. */
    @JvmField
    var pendingAction: Runnable? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = requireContext().packageName + ".shared_prefs"
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // The theme choices are a radio group: the chosen theme is stored and applied at once.
        val host = requireActivity() as BaseActivity
        val appPreferences = host.activityComponent.appComponent.appPreferencesProvider.get()
        val themes = mapOf("PREFS_THEME_LIGHT" to ThemeMode.Light, "PREFS_THEME_DARK" to ThemeMode.Dark, "PREFS_THEME_OS" to ThemeMode.OS)
        for ((key, theme) in themes) findPreference<RadioButtonPreference>(key)?.apply {
            isChecked = appPreferences.getPreferredTheme() == theme
            setOnPreferenceClickListener {
                appPreferences.setPreferredTheme(theme)
                themes.keys.filter { it != key }.forEach { findPreference<RadioButtonPreference>(it)?.isChecked = false }
                host.viewUtil.setNightMode(appPreferences.getPreferredTheme())
                true
            }
        }
        findPreference<Preference>("PREFS_USERGUIDANCE_RESET")?.setOnPreferenceClickListener {
            resetUserGuidance()
            true
        }
        findPreference<Preference>("PREFS_NOTIFICATIONS")?.setOnPreferenceClickListener {
            openNotificationSettings()
            true
        }
        findPreference<Preference>("PREFS_LICENSES")?.setOnPreferenceClickListener {
            startActivity(Intent(requireContext(), LicenseActivity::class.java))
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = listView
        val action = pendingAction
        pendingAction = null
        action?.run()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Shows every user-guidance tip again and restarts the counters that decide when a tip is
     * due.
     */
    private fun resetUserGuidance() {
        val prefs = preferenceManager.sharedPreferences ?: return
        prefs.edit()
            .putBoolean("USERGUIDANCE_SHOW_ARCHIVE_DATEPICKER", true)
            .putBoolean("USERGUIDANCE_SHOW_HTMLREADER_ICONS", true)
            .putBoolean("USERGUIDANCE_SHOW_PDFREADER_GESTURES", true)
            .putBoolean("USERGUIDANCE_SHOW_DORLANOR_REMINDER", true)
            .putInt("ARTICLE_TILES_COUNT_PDFREADER_OPENING", 0)
            .putLong("USERGUIDANCE_SHOW_HTMLREADER_LAST_TIMESTAMP", 0)
            .putBoolean("USERGUIDANCE_SHOW_DORLANOR_HELP", true)
            .apply()
        Toast.makeText(requireContext(), R.string.prefs_category_userguidance_reset, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the system's notification settings of this app, with the extras of both the older
     * and the newer form of that screen.
     */
    private fun openNotificationSettings() {
        val context = requireContext()
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        startActivity(intent)
    }
}
