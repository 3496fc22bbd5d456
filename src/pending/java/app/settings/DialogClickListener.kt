/*
 * Handles a dialog button click, choosing its action by the option fixed at construction rather
 * than by which button was pressed. Option 0 clears the regular preferences, and the secure ones
 * when they exist. Option 1 stores developer mode as off, hides that preference, refreshes the
 * fragment's state and shows a long toast asking for a restart. Any other option dismisses the
 * dialog and shows the same toast.
 */
package app.settings

import android.content.DialogInterface
import android.widget.Toast
import at.apa.pdfwlclient.ui.settings.PreferenceFragment
import storage.Messages

class DialogClickListener(
    val fragment: PreferenceFragment,
    val option: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (option) {
            0 -> {
                // clear the user preferences and the secure preferences
                val appPreferences = this.fragment.appPreferences
                val editor = appPreferences.preferences.edit()
                editor.clear()
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply()
                val securePreferences = appPreferences.securePreferences
                // When securePreferences is null, only the regular preferences are cleared.
                if (securePreferences != null) {
                    val secureEditor = securePreferences.edit()
                    secureEditor.clear()
                    secureEditor.apply()
                }
            }
            1 -> {
                // The flag is stored before refreshPreferenceState runs, so the refresh can see
                // it.
                Messages.putBoolean(this.fragment.appPreferences.preferences, "DEVELOPER MODE", false)
                this.fragment.developerMode.setVisible(false)
                this.fragment.refreshPreferenceState()
                Toast.makeText(
                    this.fragment.context,
                    "App muss neu gestartet werden, damit Änderungen aktiv werden.", Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                // Requires a non-null dialog, because of the !!; the toast appears even though
                // nothing was changed.
                dialog!!.dismiss()
                Toast.makeText(
                    this.fragment.context,
                    "App muss neu gestartet werden, damit Änderungen aktiv werden.", Toast.LENGTH_LONG
                ).show()
                return
            }
        }

    }
}
