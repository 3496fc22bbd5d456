/*
 * Forwards three timed reading events to a statistics client, turning each into an event record
 * keyed by a per-install UUID kept in preferences. getFallbackHandler must run first: it builds
 * the client only when a base URL and an API key are both stored, and it creates the UUID if none
 * exists. Without the client or the UUID, events are silently dropped. Each on* event handler
 * builds a base record through createDefaultStatisticEvent2, fills it with the companion copy
 * helpers and hands it to the client. onStart and onStop start and cancel a periodic job that runs
 * the client's event dispatcher, and onReset deletes the UUID.
 */
package apa.statistics

import android.content.Context
import android.util.Log
import logging.AppLog
import at.apa.statistictracker.data.model.statisticevent.MpsStatisticEvent
import androidx.work.WorkManager
import com.squareup.sqldelight.android.AndroidSqliteDriver
import app.config.ConfigurationBuilder
import app.config.EndpointConfig
import app.layout.StatisticTrackerDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.statistics2.Platform
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import bb.StatsEvent
import bb.StatsEventHandler
import bb.StatsWrapper
import bb.TrackingProvider
import tracker.StatisticsTracker as StatisticsClient
import trackerlog.StatsLog
import userplan.FreeDaysActiveState
import userplan.LoggedInState
import userproperty.RegionState
import app.util3.AppUtils
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

class StatisticsTracker(val context: Context,
                        val options: AssetsHelper,
                        val storage: AppPreferences,
                        authorizedContinuation: WorkManager)
        : StatsEventHandler() {

    companion object {

        /**
         * Truncate a string so that it has no more than [maxLength] characters
         *
         *
         * If the given string is shorter than [maxLength], it is not altered. If the given string
         * is longer than [maxLength] a substring with length [maxLength] is returned. This will
         * cut off the last characters of the original string.
         *
         * @param maxLength the maximum number of characters in the output string
         * @param s         the string to truncate
         * @return the truncated string
         */
        fun truncate(maxLength: Int, s: String?): String {
            // A null input yields an empty string, so the copy helpers never write null through
            // this path.
            if (s == null) return ""
            // For example, truncate(32, s) with a 40-character s keeps characters 0 to 31; a
            // 32-character s is returned unchanged.
            return if (s.length > maxLength) s.substring(0, maxLength) else s
        }

        /**
         * Copies the article fields. The character count is narrowed with toInt(), and a null
         * count stays null.
         */
        fun copyAppInfo(v: MpsStatisticEvent, statsData: StatsWrapper) {
            v.articleId = statsData.articleId
            v.articleCID = statsData.articleCID
            v.articleCharacterCount = statsData.articleCharacterCount?.toInt()
            v.articleTitle = statsData.articleTitle
            // orEmpty() followed by ifEmpty means both a null chapter and "" fall back to
            // fallbackName.
            v.articleChapter = statsData.articleChapter.orEmpty().ifEmpty { statsData.fallbackName }
            v.caller = statsData.caller
        }

        /**
         * Copies the issue fields, capping the mutation at 32 characters and the name at 100.
         */
        fun copyArticleInfo(v: MpsStatisticEvent, statsData: StatsWrapper) {
            v.issueId = statsData.issueId
            v.issueDate = statsData.issueDate
            v.issueMutation = truncate(32, statsData.issueMutation)
            v.issueName = truncate(100, statsData.issueName)
        }

        /**
         * Copies the page fields, with the same chapter fallback as the article chapter.
         */
        fun copyUserInfo(v: MpsStatisticEvent, statsData: StatsWrapper) {
            v.pageId = statsData.pageId
            v.pageCID = statsData.pageCID
            v.pageNr = statsData.pageNr
            v.pagePosition = statsData.pagePosition
            v.pageChapter = statsData.pageChapter.orEmpty().ifEmpty { statsData.fallbackName }
        }

        fun copyDocumentInfo(v: MpsStatisticEvent, statsData: StatsWrapper) {
            v.subissueId = statsData.subissueId
            v.subissueDate = statsData.subissueDate
            v.subissueMutation = truncate(32, statsData.subissueMutation)
            // The subissue name is taken from fallbackName, not from a subissue field, and is
            // capped at 100 characters.
            v.subissueName = truncate(100, statsData.fallbackName)
        }
    }

    override fun getProvider() = TrackingProvider.MpsAnalytics

    /**
     * Stays null unless getFallbackHandler found both settings. Every use null-checks it, so
     * without it tracking calls do nothing.
     */
    var client: StatisticsClient? = null

    /**
     * Only these three timed events are routed to this handler, matching the three on* overrides
     * below.
     */
    override fun getFilteredEvents() = setOf(
            StatsEvent.TimedPresentArticle,
            StatsEvent.TimedPresentPDFPage,
            StatsEvent.TimedPresentArticleInPDF
    )

    override fun getFallbackHandler(): StatsEventHandler? {

// init with mps tracker if base URL and key provided
        val prefs = storage.prefs
        val baseUrl = prefs.getString("APA_STATISTICS_TRACKER_BASE_URL", null)
        // The key comes from storage.storage rather than prefs. If that store is null, the safe
        // call yields null and no client is built.
        val apiKey = storage.storage?.getString("APA_STATISTICS_TRACKER_API_KEY", null)
        if (baseUrl != null && apiKey != null) {
            val config = EndpointConfig(baseUrl, apiKey)
            // Events are persisted in a local SQLite database opened through SQLDelight under this
            // file name.
            val driver = AndroidSqliteDriver(StatisticTrackerDatabase.Schema, context, "statistic_tracker.db")

            client = StatisticsClient(ConfigurationBuilder(driver, config))
        }
        val uuid = prefs.getString("APA_STATISTICS_UUID", null)
        // A new id is written only when none is stored or it is empty, so the same id survives
        // across launches until onReset removes it.
        if (uuid == null || uuid.isEmpty()) {
            AppLog.tree.debug("Stats -> ${provider.name} Creating new UUID")
            prefs.edit().putString("APA_STATISTICS_UUID", UUID.randomUUID().toString()).apply()
        }

        // Returns itself even when no client was built, so events still arrive here and are then
        // dropped.
        return this
    }

    override fun setIdentifier(key: String, value: String) {

        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> setUserProperty: $key: $value")

        // Only these three keys map to a user property; any other key yields null and is logged as
        // a failure.
        val b = when (key) {
            "region" -> RegionState(value)
            "freedaysActive" -> value.toBooleanStrictOrNull()?.let { FreeDaysActiveState(it) }
            "userLoggedIn" -> value.toBooleanStrictOrNull()?.let { LoggedInState(it) }
            else -> null
        }

        if (b != null) {
            val tracker = client
            // If the property is valid but there is no client, it is dropped without a log entry.
            if (tracker != null) {
                StatsLog.log("ApaStatisticsTracker", "setUserProperty() with user property $b")
                // The insert runs on IO in the client's scope, so the caller does not wait for the
                // database write.
                tracker.scope.launch(Dispatchers.IO) {
                    tracker.repository.insertUserProperty(b)
                }
            }
        } else {
            AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> creating user property failed")
        }
    }

    override fun onTimedPresentArticle(statsData: StatsWrapper) {

        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> logTimedPresentArticle() - statsData: $statsData")

        // The event name is the enum name of the incoming statsEvent.
        val m = createDefaultStatisticEvent2(statsData.statsEvent.name)

        if (m == null) {
            AppUtils.logInfo(AppLog.tree, "Stats -> ${provider.name} -> logTimedPresentArticle() - statistic event could not be created")
            return
        }

        copyArticleInfo(m, statsData)
        copyDocumentInfo(m, statsData)
        copyUserInfo(m, statsData)
        copyAppInfo(m, statsData)

        // Null retention time and reading rate stay null; non-null values are narrowed to Int and
        // Float.
        m.retentionTime = statsData.retentionTime?.toInt()
        m.readingRate = statsData.readingRate?.toFloat()

        client?.trackEvent(m)
    }

    override fun onTimedPresentArticleInPDF(statsData: StatsWrapper) {

        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> logTimedPresentArticleInPDF() - statsData: $statsData")

        // Builds the same fields as onTimedPresentArticle, differing only in the event name taken
        // from statsData.
        val m = createDefaultStatisticEvent2(statsData.statsEvent.name)

        if (m == null) {
            AppUtils.logInfo(AppLog.tree, "Stats -> ${provider.name} -> logTimedPresentArticleInPDF() - statistic event could not be created")
            return
        }

        copyArticleInfo(m, statsData)
        copyDocumentInfo(m, statsData)
        copyUserInfo(m, statsData)
        copyAppInfo(m, statsData)

        m.retentionTime = statsData.retentionTime?.toInt()
        m.readingRate = statsData.readingRate?.toFloat()

        client?.trackEvent(m)
    }

    override fun onTimedPresentPDFPage(statsData: StatsWrapper) {

        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> logTimedPresentPDFPage() - statsData: $statsData")

        // PDF page events skip copyAppInfo and the reading rate, so the article fields and
        // readingRate stay null.
        val m = createDefaultStatisticEvent2(statsData.statsEvent.name)
                ?.apply { pagePosition = statsData.pagePosition }

        if (m == null) {
            AppUtils.logInfo(AppLog.tree, "Stats -> ${provider.name} -> logTimedPresentPDFPage() - statistic event could not be created")
            return
        }

        copyArticleInfo(m, statsData)
        copyDocumentInfo(m, statsData)
        copyUserInfo(m, statsData)

        m.retentionTime = statsData.retentionTime?.toInt()

        client?.trackEvent(m)
    }

    override fun onStart() {
        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> onAppForeground()")
        val tracker = client
        if (tracker != null) {
            StatsLog.log("ApaStatisticsTracker", "start()")
            // This guard stops a second onStart from launching a parallel loop; in that case only
            // a warning is logged.
            if (tracker.dispatchJob == null) {
                val scope = tracker.scope
                val initialDelay = 10.seconds
                val period = 30.seconds
                val dispatch = tracker.eventDispatcher::dispatchStatisticEventsToBackend
                // send the stored events after an initial delay and then periodically
                tracker.dispatchJob = scope.launch {
                    // With these values, dispatches happen at about 10 s, 40 s, 70 s and so on
                    // after onStart.
                    delay(initialDelay)
                    // The loop stops once the job is cancelled, because delay is cancellable and
                    // isActive turns false.
                    while (isActive) {
                        dispatch()
                        delay(period)
                    }
                }
                return
            }
            Log.w("ApaStatisticsTracker", "ApaStatisticsTracker -> " + "start() - Already started")
        }
    }

    override fun onStop() {
        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> onAppBackground()")
        val tracker = client
        if (tracker != null) {
            StatsLog.log("ApaStatisticsTracker", "stop()")
            // Clearing the reference after cancelling lets the next onStart launch a fresh loop.
            tracker.dispatchJob?.cancel()
            tracker.dispatchJob = null
            // One last send on IO, independent of the cancelled loop, pushes events recorded
            // before the app went to the background.
            tracker.scope.launch(Dispatchers.IO) {
                tracker.eventDispatcher.dispatchStatisticEventsToBackend()
            }
        }
    }

    /**
     * Returns a record with the id, name, platform and UTC timestamp set, or null when no UUID is
     * stored.
     */
    fun createDefaultStatisticEvent2(name: String): MpsStatisticEvent? {

        val mpsAnalyticsId: String? =
                storage.prefs.getString("APA_STATISTICS_UUID", null)

        // After onReset removes the UUID, every event is dropped here until getFallbackHandler
        // creates a new one.
        if (mpsAnalyticsId.isNullOrBlank()) {
            AppUtils.logInfo(AppLog.tree,
                    "Stats -> ${provider.name} -> " +
                            "createDefaultStatisticEvent(): mpsAnalyticsId is null or blank: " +
                            mpsAnalyticsId)
            return null
        }

        // The current instant is converted to wall-clock time in UTC, so records do not depend on
        // the device time zone.
        val dateTimeUTC = Clock.System.now().toLocalDateTime(TimeZone.UTC)

        // Only the leading constructor arguments are set; the remaining nullable fields are filled
        // afterwards by the copy helpers.
        return MpsStatisticEvent(
                "ASDFAGRJAOEJ",
                mpsAnalyticsId,
                name,
                Platform.ANDROID,
                dateTimeUTC,
                null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null
        ).apply {
            clientVersion = "8.2.5.1"
        }
    }

    /**
     * Only the stored UUID is removed. The client and any running dispatch job are left as they
     * are.
     */
    override fun onReset() {
        AppUtils.logDebug(AppLog.tree, "Stats -> ${provider.name} -> cleanup")
        AppLog.tree.debug("Stats -> ${provider.name} Removing UUID")
        storage.removeSetting("APA_STATISTICS_UUID")
    }
}
