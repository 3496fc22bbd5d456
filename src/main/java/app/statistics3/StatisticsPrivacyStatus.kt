package app.statistics3

import android.app.Activity
import app.issues2.LoginManager
import at.apa.pdfwlclient.straubing_tagblatt.R
import bb.TrackingProvider
import logging.AppLog

// The two StatisticsManager steps that the privacy screen, the splash screen's fresh start and its
// application-settings update call.

/**
 * Sends the user's privacy status: the consent to each of the vendors the privacy screen asks
 * about (Crashlytics, Firebase Analytics, MPS analytics) goes to the server as a DSGVO permission
 * under the vendor's id ([StatisticsManager.onPermissionChanged] posts it once online), and the
 * trackers get the current login state with it. A vendor whose id is not configured for this
 * build (empty resource) is not sent.
 */
fun StatisticsManager.sendPrivacyStatus(loginManager: LoginManager, activity: Activity) {
    val consents = listOf(
        activity.getString(R.string.crashlytics_vendor_id) to settings.isCrashlyticsLoggingEnabled(),
        activity.getString(R.string.firebase_analytics_vendor_id) to
            settings.prefs.getBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false),
        activity.getString(R.string.mps_analytics_vendor_id) to settings.isMpsAnalyticsLoggingEnabled(),
    )
    AppLog.logDebug("Stats -> sendPrivacyStatus: $consents")
    for ((vendorId, granted) in consents) {
        if (vendorId.isNotEmpty()) {
            onPermissionChanged(vendorId, granted)
        }
    }
    updateTrackerParam("userLoggedIn", loginManager.isLoggedIn().toString())
}

/**
 * Stops the tracker of [provider] before the caller replaces its handler by a new instance: the
 * tracker ends its periodic dispatch and sends the events it still holds.
 */
fun StatisticsManager.releaseTracker(provider: TrackingProvider) {
    for (tracker in listOf(primaryTracker, secondaryTracker)) {
        if (tracker.getProvider() == provider) {
            AppLog.logDebug("Stats -> releasing ${provider.name} tracker")
            tracker.onStop()
        }
    }
}
