package app.statistics3

import app.analytics.TrackingPayload
import app.data.AppRepository
import app.issues2.AppPreferences
import bb.StatsEvent
import bb.StatsEventHandler
import bb.StatsWrapper

/** Hands the action [event], with the details [payload] fills in, to this tracker's routing. */
fun StatsEventHandler.trackAction(event: StatsEvent, payload: TrackingPayload) {
    dispatch(StatsWrapper(event).apply(payload))
}

/**
 * Writes every per-tracker statistics switch that is not stored yet as off (the value a missing
 * switch reads as), so each tracker's setting is stored under its key.
 */
fun AppPreferences.migrateStatisticsSettings() {
    val editor = prefs.edit()
    for (key in STATISTICS_SETTING_KEYS) {
        if (!prefs.contains(key)) {
            editor.putBoolean(key, false)
        }
    }
    editor.apply()
}

private val STATISTICS_SETTING_KEYS = listOf(
    "SETTINGS_STATISTICS_IVW_LOGGING_ENABLED",
    "SETTINGS_STATISTICS_OEWA_LOGGING_ENABLED",
    "SETTINGS_STATISTICS_CXENSE_LOGGING_ENABLED",
    "SETTINGS_STATISTICS_ECONDA_LOGGING_ENABLED",
    "SETTINGS_STATISTICS_PIANO_ANALYTICS_LOGGING_ENABLED",
)

/** The product (mutation) name of the stored issue [issueId]: its main sub-issue's mutation name. */
suspend fun AppRepository.findProductName(issueId: String): String? =
    findIssue(issueId, issueId)?.mutationName

/** The product (mutation) id of the stored issue [issueId]: its main sub-issue's mutation shortcut. */
suspend fun AppRepository.findProductId(issueId: String): String? =
    findIssue(issueId, issueId)?.mutationShortcut
