package app.fenlatro

import app.issues2.AppPreferences
import app.model2.AdRowBase
import app.model2.ApplicationSettings
import app.model2.ClientSettings

/** The ad rows of the client settings ([ClientSettings.ads]), under the name the grid shelf reads. */
val ClientSettings.items: List<AdRowBase>?
    get() = ads

/**
 * Whether the grid shelf shows the issues' debug info (the IssueConfig's admin-device flag): set
 * for an admin device ([AppPreferences.isDeviceAdmin]).
 */
fun AppPreferences.isIssueDebugInfoEnabled(): Boolean = isDeviceAdmin()

/**
 * The number of days the archive reaches back ([ApplicationSettings.availablePeriod]), which the
 * grid shelf needs above zero to offer older issues.
 */
val ApplicationSettings.issueCount: Int?
    get() = availablePeriod
