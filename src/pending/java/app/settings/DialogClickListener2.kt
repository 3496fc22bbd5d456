/*
 * Handles a dialog button press in one of three ways chosen by kind, reading target, context and
 * extra as the objects that mode needs. Kind 0 checks a typed password to switch on developer
 * mode, kind 1 starts an issue download from the debug-info screen, and any other kind opens a
 * link from the splash screen. An argument of the wrong type for its kind throws
 * ClassCastException on click.
 */
package app.settings

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import app.debuginfo.IssueLoader
import app.splash.SplashPresenter
import app.util3.UrlHelper
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import at.apa.pdfwlclient.ui.settings.PreferenceFragment
import at.apa.pdfwlclient.ui.splash.SplashActivity
import common.Messages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener2 (val target: Any, val context: Any, val extra: Any, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val editTextPassword = target as EditText
                val ctx = context as Context
                val fragment = extra as PreferenceFragment
                when {
                    // Only an exact match turns on developer mode: the stored flag is written, the
                    // fragment's developerMode gets true and the screen is refreshed before the
                    // dialog closes.
                    editTextPassword.text.toString() == "<developer-password>" -> {
                        Toast.makeText(ctx, "Developer Modus eingeschaltet. Um Logging zu aktivieren, App neu starten.", Toast.LENGTH_LONG).show()
                        Messages.putBoolean(fragment.getPreferencesHelper().preferences, "DEVELOPER MODE", true)
                        fragment.developerMode.y(true)
                        fragment.refreshPreferenceScreen()
                        dialog.dismiss()
                    }
                    // On an empty or wrong password the dialog is not dismissed here, so the user
                    // can try again.
                    editTextPassword.text.toString().isEmpty() -> {
                        Toast.makeText(ctx, "Tippen Sie ein Passwort ein", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(ctx, "Falsches Passwort!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val presenter = target as IssueLoader
                val view = context as Button
                val value = extra as String
                dialog.dismiss()
                (presenter.view as DebugInfoScreenActivity?)?.hideProgress()
                // The button is disabled and dimmed before the download starts so it cannot be
                // pressed twice.
                view.isEnabled = false
                view.alpha = 0.1f
                // The download runs on the IO dispatcher in a fresh scope, so nothing here cancels
                // it when the screen goes away.
                CoroutineScope(Dispatchers.IO).launch { presenter.downloadIssue(value) }
            }
            else -> {
                val url = target as String
                val presenter = context as SplashPresenter
                val activity = extra as SplashActivity
                // An empty url only closes the dialog.
                if (!TextUtils.isEmpty(url)) {
                    UrlHelper.openExternalLinkDefault(presenter.documentDownloader, activity, url)
                }
                dialog.dismiss()
            }
        }
    }
}
