/*
 * Runs once the consent platform (CMP) has initialized on the splash screen, and decides where the
 * app goes next. It saves any consent string, then routes to the privacy screen or straight to
 * MainActivity.
 */
package at.apa.pdfwlclient.ui.splash

import android.content.Intent
import android.os.Bundle
import app.util3.AppUtils
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.ui.privacy.PrivacyActivity
import logging.AppLog

/**
 * The CMP's success callback of the splash screen: stores the consent string, then opens the
 * consent screen when consent is needed, else MainActivity, and finishes the splash.
 */
class OpenNextScreenAfterConsentAction(
    private val activity: SplashActivity,
) : (Boolean, String?) -> Unit {

    override fun invoke(needsConsent: Boolean, consentString: String?) {
        val tree = AppLog.tree
        tree.debug("Privacy -> CMP -> Successfully initialized, consent needed: " + needsConsent + ", cmpConsentString: " + consentString)
        // A null consent string leaves the stored one unchanged.
        if (consentString != null) {
            val config = activity.privacyManager
            val store = config.prefs
            AppUtils.putString(store.prefs, "PRIVACY_CMP_CONSENT_STRING", consentString)
        }
        if (needsConsent) {
            AppUtils.logDebug(tree, "Privacy -> openConsentScreen")
            val intent = Intent(activity, PrivacyActivity::class.java)
            val extras = Bundle()
            // False tells PrivacyActivity it came from the start flow; WeekliConsentClickListener
            // passes true for the settings path.
            extras.putBoolean("BUNDLE_OPENED_FROM_SETTINGS", false)
            intent.putExtras(extras)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, MainActivity::class.java)
            // Clearing the task makes MainActivity the task's only activity, so back cannot return
            // to the splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
        // Both paths finish the splash.
        activity.finish()
    }
}
