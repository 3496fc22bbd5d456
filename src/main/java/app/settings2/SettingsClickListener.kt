/*
 * Handles a click in a UserGuidanceDialogFragment according to mode. Modes 0 and 1 and any unknown
 * value only dismiss the dialog. Mode 2 turns on the automatic deletion preference and opens the
 * preference screen flagged as coming from that dialog; mode 3 opens the maintenance emergency
 * URL.
 */
package app.settings2

import android.content.Intent
import android.view.View
import androidx.core.content.edit
import at.apa.pdfwlclient.ui.settings.PreferenceActivity

class SettingsClickListener(
	private val owner: UserGuidanceDialogFragment,
	private val mode: Int
) : View.OnClickListener {

	override fun onClick(v: View) = when(mode) {
		0 -> owner.dismiss()

		1 -> owner.dismiss()

		2 -> with(owner) {
			// Saved before the preference screen starts, so that screen already sees the setting
			// as enabled.
			settingsHelper.prefs.edit { putBoolean("SETTINGS_AUTOMATIC_DELETION_ENABELD", true) }
			startActivity(Intent(requireActivity(), PreferenceActivity::class.java).apply {
				putExtra("BUNDLE_KEY_COMING_FROM_AUTOMATIC_DELETION_DIALOG", true)
			})
			dismiss()
		}

		3 -> with(owner) {
			// When the URL is empty, nothing happens and the dialog stays open.
			if (settingsHelper.getMaintenanceEmergencyUrl().isNotEmpty()) {
				userPreferences.openExternalUrl(
					requireActivity(),
					settingsHelper.getMaintenanceEmergencyUrl()
				) { }
				dismiss()
			}
		}

		else -> owner.dismiss()
	}

}
