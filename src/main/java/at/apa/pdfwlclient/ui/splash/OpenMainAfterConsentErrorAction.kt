package at.apa.pdfwlclient.ui.splash

import android.content.Intent
import at.apa.pdfwlclient.ui.main.MainActivity

/**
 * The CMP's error callback of the splash screen: logs the error and continues to MainActivity.
 */
class OpenMainAfterConsentErrorAction(
    private val activity: SplashActivity,
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        // On an initialisation error, the splash screen still continues to MainActivity.
        // Finishing the splash keeps the back button from returning to it.
        timber.log.Timber.Forest.e(error, "PrivacyManager -> CMP -> Error during initialization: ${error.message}")
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
