package at.apa.pdfwlclient.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.showLicenses

/**
 * The Compose content of LicenseActivity: the app's open source licences, whose back button
 * closes the activity.
 */
class LicenseContent(private val activity: LicenseActivity) {

    val content: @Composable () -> Unit = {
        // The back action is remembered per activity instance.
        val onBack = remember(activity) { { activity.finish() } }
        showLicenses(onBack)
    }
}
