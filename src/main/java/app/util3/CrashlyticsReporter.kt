/*
 * Pushes app and session context into Firebase Crashlytics as custom keys and turns crash
 * collection on or off according to the user's Crashlytics preference. Each writer first checks
 * that preference and that the default Firebase app exists, so nothing is written while either is
 * missing. updateCrashlyticsCollection is the switch: when the preference is on it enables
 * collection and fills the device-wide keys through applyCustomKeys in a background coroutine, and
 * when it is off it disables collection and blanks those same keys. setArticleReaderCustomKeys
 * writes a separate group of reader-position keys that the switch leaves untouched.
 */
package app.util3

import android.app.Application
import android.app.usage.UsageStatsManager
import android.content.Context.USAGE_STATS_SERVICE
import android.webkit.WebSettings
import com.google.firebase.FirebaseApp
import app.data.AppRepository
import app.data.DataManager
import app.data.SettingsRepository
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.LoginManager
import logging.AppLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The application supplies the system services and the WebView user agent read in applyCustomKeys,
 * while repository, deviceIds, settings and session provide the key values.
 */
@Singleton
class CrashlyticsReporter @Inject constructor(
        val application: Application,
        val repository: DataManager,
        val deviceIds: DeviceHelper,
        val settings: AppPreferences,
        assets: AssetsHelper,
        val session: LoginManager) {

    /**
     * Callable without an instance, so code outside this class can run the same Firebase check.
     */
    companion object {
        fun isFirebaseInitialized(): Boolean {
            // The app only ever creates the default Firebase app (APAWlApp.onCreate), so "one app
            // exists" is "the default app exists"; getInstance() throws while it does not.
            return runCatching { FirebaseApp.getInstance() }.isSuccess
        }
    }

    /**
     * Records where the article reader stands under keys prefixed HTML_, so a later crash report
     * shows the issue, item and pager positions at that moment. Each call overwrites the previous
     * values, and the nullable item id and calling source are passed through unchanged.
     */
    fun setArticleReaderCustomKeys(currentPosition: Int,
                                   oldPositionOfViewpager: Int,
                                   issueId: String,
                                   currentNewsItemId: String?,
                                   callingSource: String?,
                                   isFullyDownloaded: Boolean) {
        if (settings.isCrashlyticsLoggingEnabled() && isFirebaseInitialized()) {

            AppUtils.logDebug(AppLog.getLogger(), "Firebase -> Crashlytics -> setArticleReaderCustomKeys  " +
                    "issueId: $issueId, " +
                    "isFullyDownloaded: $isFullyDownloaded, " +
                    "currentNewsItemId: $currentNewsItemId, " +
                    "currentPosition: $currentPosition, " +
                    "oldPositionOfViewpager: $oldPositionOfViewpager")

            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setCustomKey("HTML_issueId", issueId)
            firebaseCrashlytics.setCustomKey("HTML_issueFullyDownloaded", isFullyDownloaded)
            firebaseCrashlytics.setCustomKey("HTML_newsItemId", currentNewsItemId)
            firebaseCrashlytics.setCustomKey("HTML_currentPosition", currentPosition)
            firebaseCrashlytics.setCustomKey("HTML_oldPositionOfViewpager", oldPositionOfViewpager)
            firebaseCrashlytics.setCustomKey("HTML_callingSource", callingSource)
        }
    }

    /**
     * Writes the device-wide keys: device id, login state, build identifiers, selected region
     * ("not set" when none is chosen), downloaded issue count, standby bucket and WebView user
     * agent. It suspends because the issue count is fetched through
     * SettingsRepository.runWithDispatcher, and updateCrashlyticsCollection calls it from an IO
     * coroutine.
     */
    suspend fun applyCustomKeys() {
        val content = repository.settingsRepository
        if (settings.isCrashlyticsLoggingEnabled() && isFirebaseInitialized()) {
            AppUtils.logDebug(AppLog.getLogger(), "Firebase -> Crashlytics -> setDefaultCustomKeys")
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

            firebaseCrashlytics.setCustomKey("DeviceId", deviceIds.getDeviceId())
            firebaseCrashlytics.setCustomKey("isLoggedIn", session.hasAboNumber())
            firebaseCrashlytics.setCustomKey("ClientVersion", "StraubingerTagblatt_Android/8203/8200")

            firebaseCrashlytics.setCustomKey("Region", content.getSelectedRegion()?.name ?: "not set")

            firebaseCrashlytics.setCustomKey("MPSVersion", "8.2.5.1")

            firebaseCrashlytics.setCustomKey("SvnRevision", "787883898")
            firebaseCrashlytics.setCustomKey("BuildDate", "2026-06-18-1741")


            var historyCount = SettingsRepository.runWithDispatcher { content.getDownloadedIssueCount() }

            firebaseCrashlytics.setCustomKey("Local issues", historyCount.toLong())

            val usageStatsManager = application.getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
            // Maps the standby bucket constant to a short label, so STANDBY_BUCKET_RARE becomes
            // "rare". Any value not listed here becomes "undefined".
            val bucket = when (usageStatsManager.appStandbyBucket) {
               UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "active"
                UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "workingset"
                UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "frequent"
                UsageStatsManager.STANDBY_BUCKET_RARE -> "rare"
                UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "restricted"
                else -> "undefined"
            }

            firebaseCrashlytics.setCustomKey("App-Standby-Bucket", bucket)
            firebaseCrashlytics.setCustomKey("WebView-UserAgent", WebSettings.getDefaultUserAgent(application))

            // The statistics UUID is attached only when MPS analytics logging is on and a UUID is
            // stored under APA_STATISTICS_UUID. Otherwise the key keeps whatever value it had
            // before.
            if (settings.isMpsAnalyticsLoggingEnabled()) {
                var appUuid: String? = settings.prefs.getString("APA_STATISTICS_UUID", null as String?)
                if (appUuid != null) {
                    firebaseCrashlytics.setCustomKey("apaStatisticsTrackerUuid", appUuid)
                }
            }
        }
    }

    /**
     * Applies the current Crashlytics preference and does nothing while the default Firebase app
     * is missing. When enabled, applyCustomKeys runs in a new IO scope that is tied to no
     * lifecycle, so this method returns before the keys are written. When disabled, every key that
     * applyCustomKeys sets is overwritten with an empty string or false.
     */
    fun updateCrashlyticsCollection() {
        if (isFirebaseInitialized()) {
            if (settings.isCrashlyticsLoggingEnabled()) {
                AppLog.getLogger().log("Firebase -> Crashlytics -> setCrashlyticsCollectionEnabled to true")
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
                CoroutineScope(Dispatchers.IO).launch {
                    applyCustomKeys()
                }
            } else {
                AppLog.getLogger().log("Firebase -> Crashlytics -> setCrashlyticsCollectionEnabled to false")
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
                if (!settings.isCrashlyticsLoggingEnabled() && isFirebaseInitialized()) {
                    AppUtils.logDebug(AppLog.getLogger(), "Firebase -> Crashlytics -> resetDefaultCustomKeys")
                    val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

                    firebaseCrashlytics.setCustomKey("DeviceId", "")
                    firebaseCrashlytics.setCustomKey("isLoggedIn", false)
                    firebaseCrashlytics.setCustomKey("ClientVersion", "")
                    firebaseCrashlytics.setCustomKey("Region", "")
                    firebaseCrashlytics.setCustomKey("MPSVersion", "")
                    firebaseCrashlytics.setCustomKey("SvnRevision", "")
                    firebaseCrashlytics.setCustomKey("BuildDate", "")
                    firebaseCrashlytics.setCustomKey("Local issues", "")
                    firebaseCrashlytics.setCustomKey("App-Standby-Bucket", "")
                    firebaseCrashlytics.setCustomKey("WebView-UserAgent", "")
                    // The tracker UUID is blanked only while MPS analytics logging is on, which is
                    // the same condition under which applyCustomKeys sets it.
                    if (settings.isMpsAnalyticsLoggingEnabled())
                        firebaseCrashlytics.setCustomKey("apaStatisticsTrackerUuid", "")
                }
            }
        }
    }
}
