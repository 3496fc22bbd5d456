package at.apa.pdfwlclient.ui.main.dashboard.widgets

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.privacy.PrivacyActivity
import logging.AppLog

/**
 * The consent button of a weekli web widget that has no consent yet: offline it only shows the
 * "no internet" toast; online it initializes the privacy consent (CMP) and then opens the privacy
 * screen as from the settings, where the user can allow the widget (a failed initialization is
 * only logged). The widget reloads once consent is given.
 */
class WeekliConsentClickListener(private val widget: WidgetViewWebView) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!widget.currentlyConnected) {
            Toast.makeText(widget.context, R.string.privacy_no_internet_connection, Toast.LENGTH_LONG).show()
            return
        }
        val context = widget.context.applicationContext
        widget.privacyManager.initializeCmp(
            context,
            { needsConsent: Any?, consentString: Any? ->
                AppLog.tree.debug("Privacy -> CMP (${widget.widget.name}) -> Successfully initialized, consent needed: $needsConsent, cmpConsentString: $consentString")
                // Always opens the privacy screen marked as opened from settings, whatever
                // needsConsent says.
                val intent = Intent(widget.context, PrivacyActivity::class.java)
                intent.putExtras(Bundle().apply { putBoolean("BUNDLE_OPENED_FROM_SETTINGS", true) })
                widget.context.startActivity(intent)
            },
            { error: Any? ->
                val exception = error as Exception
                AppLog.tree.error(exception, "PrivacyManager -> CMP (${widget.widget.name}) -> Error during initialization: ${exception.message}")
            }
        )
    }
}
