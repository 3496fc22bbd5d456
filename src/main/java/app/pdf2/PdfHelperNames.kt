package app.pdf2

import app.issues2.AppPreferences
import app.util3.CrashlyticsReporter
import app.util3.FileHelper
import java.io.File

// The helpers' members under the names the PDF reader's view model calls them by.

/** The stored preferences the crash reporter reads its switch from. */
internal val CrashlyticsReporter.preferences: AppPreferences
    get() = settings

/** Whether crash reports go to Crashlytics (the user's Crashlytics logging switch). */
internal fun AppPreferences.isCrashReportingEnabled(): Boolean = isCrashlyticsLoggingEnabled()

/** See [CrashlyticsReporter.Companion.isFirebaseInitialized]. */
internal val CrashlyticsReporter.Companion.isFirebaseInitialized: Boolean
    get() = isFirebaseInitialized()

/** The download directory of issue [issueId]. */
internal fun FileHelper.getDownloadDir2(issueId: String): File = getIssuesDownloadDir2(issueId)

