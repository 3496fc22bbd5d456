/*
 * Assembles a plain-text diagnostics report about the device, storage, app build and logged-in
 * subscription, then opens the user's mail app with that report as the body of a feedback message.
 * buildReport reads the settings repository, preferences, system services and the ABO login state,
 * and appends one labelled line per value to a single StringBuilder. sendFeedbackEmail puts that
 * text into a mailto intent and attaches the log file when one exists. It records a statistics
 * event whether or not a mail app was found.
 */
package app.util3

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.ClipData
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.Context.USAGE_STATS_SERVICE
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.webkit.WebSettings
import android.widget.Toast
import androidx.core.content.FileProvider
import app.base2.BaseActivity
import app.data.AppRepository
import app.data.DataManager
import app.data.SettingsRepository
import bb.StatsEvent as StatsEventType
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import com.scottyab.rootbeer.RootBeer
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import at.apa.pdfwlclient.straubing_tagblatt.R
import java.io.File
import java.time.ZonedDateTime
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiagnosticsReport @Inject constructor(
    val repository: DataManager,
    val dateFormats: DateUtil,
    val settings: AppPreferences,
    val storage: FileHelper,
    val config: ClientSettingsHelper,
    val session: LoginManager,
    val eventBus: StatisticsManager,
) {

    /**
     * Returns the report text. It suspends because the downloaded issue count is fetched through
     * SettingsRepository.runWithDispatcher. Lines end with the platform line separator, and the
     * section headers Gerät, Version and User-Info each follow a blank line.
     */
    suspend fun buildReport(context: Context): String {
        val prefs = settings.prefs

        val content = repository.settingsRepository

        val message = StringBuilder()
        val separator = System.lineSeparator()


        // The object returned by removeExpired supplies the device fields below and may be null.
        // Each field is read with ?., so a missing value prints as the text null, for example
        // "Device: null".
        val device = content.removeExpired()

        val actManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo().also { actManager.getMemoryInfo(it) }


        repeat(2) { message.append(separator) }
        message.append(context.resources.getString(R.string.feedback_mail_pre_text))
        repeat(3) { message.append(separator) }

        message.append("Datum: ")
        val formatter = dateFormats.apiDateFormatter
        message.append(DateUtil.formatZonedDateTime(ZonedDateTime.now(), formatter) + " " + separator)

        message.append(separator)
        message.append("Gerät: " + separator)
        message.append("Device-Type: ${device?.deviceType} $separator")
        message.append("Device: ${device?.deviceModel} $separator")
        // totalMem and availMem are in bytes, and integer division by 1048576 (1024 * 1024)
        // truncates to whole units. For example, 4294967296 bytes prints as 4096 MB.
        message.append("RAM: ${memInfo.totalMem / 1048576L} MB $separator")
        message.append("Verfügbarer Speicher: ${memInfo.availMem / 1048576L} MB $separator")
        message.append("OS-Version: ${device?.osVersion} $separator")
        message.append("OS-Version Incremental: ${Build.VERSION.INCREMENTAL} $separator")
        message.append("Device-Id: ${device?.id} $separator")

        // The MPSA-ID line appears only when a statistics UUID is stored. The same variable is
        // reused later for the ABO user id.
        var appUuid: String? = prefs.getString("APA_STATISTICS_UUID", null)
        if (appUuid != null)
            message.append("MPSA-ID: $appUuid $separator")

        message.append("Push-Token: ${device?.pushToken} $separator")


        // Free space is the block size times the available block count of the volume that holds
        // the external files directory. For example, 4096-byte blocks with 1000000 free give
        // 4096000000 bytes before formatBytes. When that directory is unavailable, free stays 0.
        val external = storage.app.getExternalFilesDir(null)
        var free: Long = 0
        if (external != null) {
            val stat = StatFs(external.path)
            val blockSize: Long = stat.blockSizeLong
            val availableBlocks: Long = stat.availableBlocksLong
            free = blockSize * availableBlocks
        }

        message.append("Freier Speicherplatz: " + AppUtils.formatBytes(free) + " " + separator)

        var historyCount = SettingsRepository.runWithDispatcher { content.getDownloadedIssueCount() }


        message.append("Lokale Ausgaben: $historyCount $separator")

        message.append( "Rooted: ${RootBeer(context).isRooted} $separator");

        message.append("WebView-UserAgent: ${WebSettings.getDefaultUserAgent(context)} $separator")

        // Writes each entry from listCustomTabBrowsers on its own bracketed line. With no entries,
        // only the header line appears.
        message.append("Installed (Active) Browser Apps: $separator").apply {
            var browsers = listCustomTabBrowsers(context)
            for (b in browsers) {
                message.append("[$b] $separator")
            }
        }

        message.append(separator)

        val usageStatsManager = context.getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
        val bucket = when (usageStatsManager.appStandbyBucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "active"
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "workingset"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "frequent"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "rare"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "restricted"
            else -> "undefined"
        }
        message.append("App-Standby-Bucket: $bucket $separator")

        // Builds the SD card line from the external storage state. A mounted, emulated volume
        // gives "Available (mounted) (emulated)". Read-only and all other states get their own
        // label with the raw state in parentheses.
        val state = Environment.getExternalStorageState()
        var sdCard : String
        if (Environment.MEDIA_MOUNTED == state) {
            sdCard = "Available (" + state + ")"
            if (Environment.isExternalStorageEmulated()) {
                sdCard += " (emulated)"
            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            sdCard = "Available Read Only (" + state + ")"
        } else {
            sdCard = "Unavailable (" + state + ")"
        }
        message.append("SD Card: $sdCard $separator")
        message.append("Application-Dir: ${context.applicationInfo.dataDir} $separator")
        message.append("Download-Dir: ${context.getExternalFilesDir(null)} $separator")
        message.append("Cache-Dir: ${storage.getTempDownloadDir()} $separator")
        message.append("Device locale: ${Locale.getDefault()} $separator")



        message.append(separator);
        message.append("Version:" + separator)

        message.append("Store-Version: " + AppUtils.getVersionName(context) + " / Versioncode: " + AppUtils.getVersionCode(context) + " " + separator)

        message.append("Client-Version: ${device?.clientVersion} $separator")
        // The server version is read from the result of syncPending and prints null when that
        // result is null.
        message.append("Server-Version: ${content.syncPending()?.serverVersion} $separator")

        val version = "8.2.5.1"
        message.append("MPS-Version: ${version} $separator")


        message.append("PdfReader-Version: 1.0.1 $separator")

        message.append("PdfiumVersion: 148.0.7763.0 $separator")
        message.append("GIT-Revision: 787883898 " + separator)
        message.append("Build-Datum: 2026-06-18-1741 " + separator);



        message.append(separator);
        message.append("User-Info:" + separator)


        // User details are written only for a session with an ABO number. The User-ID and
        // Display-Name lines are skipped when empty, while Abo-Nummer is always written inside
        // this branch.
        if (session.hasAboNumber()) {
            appUuid = prefs.getString("ABO_USER_ID", null as String?)
            val dispalyName = settings.getAboUserDisplayName()
            if (appUuid.isNullOrEmpty().not())
                message.append("User-ID: $appUuid $separator")

            message.append("Abo-Nummer: ${settings.getAboNummer()} $separator")
            if (dispalyName.isNullOrEmpty().not())
                message.append("Display-Name: $dispalyName $separator")
        }

        // The region line needs both the client setting that regions exist and a selected region.
        // It prints the name followed by the shortcut in parentheses.
        if (config.clientSettings.regionsAvailable) {
            content.getSelectedRegion()?.let { region ->
                message.append("Region: ${region.name} (${region.shortCut}) $separator")
            }
        }

        // Written only when the device has a freedays expiry time and formatLatestDate returns
        // non-null text for it.
        device?.freedaysExpiredTime?.let {date ->
            dateFormats.formatLatestDate(date)?.let { freeee ->
                message.append("Freedays bis: $freeee $separator")
            }
        }

        // The flags are nullable, so they are compared with == true and a null value counts as not
        // set.
        device?.let { device ->
            if (device.isAdminDevice == true) {
                message.append("Ist Adminger\u00e4t $separator")
            }
            if (device.isAlwaysAuthorized == true) {
                message.append("Ist Always Authorised $separator")
            }
        }



        repeat(2) { message.append(separator) }

        return message.toString()
    }

    /**
     * Opens a mail composer prefilled with the feedback address from client settings, the report
     * as the body, and a subject built from the subject template and the app name. The statistics
     * event at the end is sent on every call, whether the composer opened or the no-mail-app toast
     * was shown.
     */
    suspend fun sendFeedbackEmail(context: BaseActivity) {
        val settings = settings.prefs

        val appName: String
        // ACTION_SENDTO with a bare mailto: URI limits the candidates to apps that handle mail
        // addresses.
        val sendIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(config.clientSettings.feedbackEmail))
            putExtra(Intent.EXTRA_TEXT, buildReport(context))
            val applicationNameString: String = context.getString(R.string.feedback_mail_subject)
            // Packages whose name contains _test use the test app name. Others use the regular
            // name, or an empty string when resources are null.
            appName = if (context.packageName?.contains("_test") == true) context.resources.getString(R.string.app_name_test) else context.resources?.getString(R.string.app_name) ?: ""
            val subject = String.format(applicationNameString, appName)
            val aboRoot = settings.getString("KEY_SETTINGS_ABO_ROOT", null)
            // When an ABO root is stored, the subject gets " - ", the localized ABO root label, ":
            // " and the root value appended. Otherwise the formatted subject is used as it is.
            putExtra(Intent.EXTRA_SUBJECT, if (aboRoot.isNullOrEmpty().not())
                subject + " - " + context.resources?.getString(R.string.feedbackmail_abo_aboroot) + ": " + aboRoot
            else
                subject)

            // The log directory is created if missing, even though the log file is attached only
            // when it already exists.
            val logDir = File(context.getExternalFilesDir(null), "/log")
            if (!logDir.exists()) {
                logDir.mkdirs();
            }

            val fullLogPath: String = logDir.getPath() + "/log.txt"
            val logFile = File(fullLogPath)
            if (logFile.exists()) {
                // The log is shared through the app's FileProvider under the authority packageName
                // plus .provider. Setting clipData together with FLAG_GRANT_READ_URI_PERMISSION
                // lets the receiving mail app read that URI.
                val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", logFile)
                clipData = ClipData.newRawUri(null, uri)
                putExtra(Intent.EXTRA_STREAM, uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

            }


        }

        // resolveActivity returns null when no installed app can handle the intent, and in that
        // case a toast is shown instead.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendIntent)
        } else {
            Toast.makeText(context, R.string.no_mail_app_installed, Toast.LENGTH_LONG).show()
        }
        val event = StatsEvent()
        event.setType(StatsEventType.PreferencesSendFeedback)
        eventBus.sendEvent(event)

    }


}
