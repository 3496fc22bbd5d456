package app.util3

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.lifecycle.LiveData
import at.apa.pdfwlclient.audio.podcast.PlaybackService
import at.apa.pdfwlclient.audio.tts.TTSAudioService
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.DotsIndicatorView
import app.base2.BaseActivity
import app.base2.BaseFragment
import com.google.android.material.snackbar.SnackbarContentLayout
import androidx.core.view.SoftwareKeyboardControllerCompat
import kotlinx.serialization.json.JsonObject
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber.Forest
import timber.log.Timber
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import java.util.zip.ZipFile
import kotlin.math.log2
import kotlin.math.pow

@JvmField
val GENYMOTION_FILES: Array<String> = arrayOf("/dev/socket/genyd", "/dev/socket/baseband_genyd")
@JvmField
val QEMU_FILES: Array<String> = arrayOf("/dev/socket/qemud", "/dev/qemu_pipe")
@JvmField
val X86_FILES: Array<String> = arrayOf(
    "ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86",
    "init.vbox86.rc", "ueventd.vbox86.rc"
)
@JvmField
val ANDY_FILES: Array<String> = arrayOf("fstab.andy", "ueventd.andy.rc")
@JvmField
val NOX_FILES: Array<String> = arrayOf("fstab.nox", "init.nox.rc", "ueventd.nox.rc")

/**
 * Keeps the same instant and only expresses it in DateUtil.VIENNA_ZONE, so the wall-clock fields
 * can differ from the device zone.
 */
fun Date.toZonedDateTime(): ZonedDateTime {
    val instant = this.toInstant()
    val zonedDateTime = instant.atZone(DateUtil.VIENNA_ZONE)
    Timber.Forest.logDebug("DateUtilExtensions -> (toZonedDateTime) original Date: $this, ZonedDateTime: $zonedDateTime")
    return zonedDateTime
}

/**
 * Decodes the five predefined XML entities. "&amp;" goes last so that "&amp;lt;" yields "&lt;"
 * rather than "<". Numeric references such as "&#38;" are left as they are.
 */
fun String.unescapeXml(): String {
    return this.replace("&quot;", "\"")
        .replace("&apos;", "'")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&amp;", "&") // Eliminiere als Letztes (!)
}

/**
 * Tags the log entry with the caller's location and logs it.
 */
fun Forest.logDebug(logMessage: String, vararg value: Any?) {
    this.tag(getCallerLocation())
    d(logMessage, *value)
}

fun Forest.logVerbose(logMessage: String, vararg value: Any?) {
    this.tag(getCallerLocation())
    v(logMessage, *value)
}

fun Forest.logInfo(logMessage: String, vararg value: Any?) {
    this.tag(getCallerLocation())
    i(logMessage, *value)
}

fun Forest.logWarning(logMessage: String, vararg value: Any?) {
    this.tag(getCallerLocation())
    w(logMessage, *value)
}

/**
 * Perceived luminance uses the weights 0.299/0.587/0.114. Black gives 1 - 0 = 1 (dark) and white
 * gives 0 (light). Mid grey 128 gives 1 - 128/255 ≈ 0.50, which counts as dark. The cut-off equals
 * a weighted luminance of about 140 out of 255.
 */
fun applyStatusBarContrast(originColor: Int, window: Window) {
    // The reference color counts as dark when its perceived luminance is low enough
    val isDark = 1 - (Color.red(originColor) * 0.299 + Color.green(originColor) * 0.587 +
            Color.blue(originColor) * 0.114) / 255 >= 0.45
    Timber.Forest.logInfo(
        "UI -> changeStatusBarColorForEdgeToEdge (referenceColorIsDark: $isDark, referenceColor: $originColor)"
    )
    if (isDark) {
        // Dark status bar with white icons
        Timber.Forest.logInfo("UI -> changeStatusBarColorToDark (dark statusBar with white icons and text)")

        // 1. Clear the light status bar appearance on the window's controller
        window.insetsController?.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

        val controller = window.insetsController as WindowInsetsController

        // 2. Set to dark status bar
        @Suppress("DEPRECATION")
        window.apply {
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        // 3. Set to dark status bar on the compat controller
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    } else {
        // Light status bar with dark icons
        Timber.Forest.logInfo("UI -> changeStatusBarColorToLight (light statusBar with dark icons and text)")

        // 1. Set the light status bar appearance on the window's controller
        window.insetsController?.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )

        val controller = window.insetsController as WindowInsetsController

        // 2. Set to light status bar
        @Suppress("DEPRECATION")
        window.apply {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // 3. Set to light status bar on the compat controller
        controller.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )

    }
}

/**
 * Only acts when the params are MarginLayoutParams; otherwise nothing changes. A null argument
 * leaves that margin untouched. Values are truncated, so 12.7 becomes 12.
 */
fun applyMargins(view: View, topMargin: Float? = null, bottomMargin: Float? = null) {
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = view.layoutParams as ViewGroup.MarginLayoutParams
        topMargin?.let { p.topMargin = it.toInt() }
        bottomMargin?.let { p.bottomMargin = it.toInt() }
    }
}

/**
 * Moves the time to 23:59:59 and keeps the nanoseconds: 14:30:15.5 becomes 23:59:59.5.
 */
val ZonedDateTime.endOfDay: ZonedDateTime
    get() = this.plusHours(23 - hour.toLong()).plusMinutes(59 - minute.toLong()).plusSeconds(59 - second.toLong())

fun showSnackbarFromResource(activity: Activity, messageResId: Int): Snackbar {
    val snackbar = activity.showSnackbar(activity.getString(messageResId))
    return snackbar
}

fun Activity.showSnackbar(message: String): Snackbar {
    val contentView = findViewById<View>(android.R.id.content)!!
    return createStyledSnackbar(contentView, message)
}

fun showSnackbarWithOk(snackbar: Snackbar) {
    // Add an "OK" action that dismisses the snackbar
    snackbar.setAction(R.string.ok, object : View.OnClickListener {
        override fun onClick(view: View?) {
            snackbar.dismiss()
        }
    })
    snackbar.show()
}

/**
 * Creates a styled Snackbar with consistent theming across the app
 *
 * Styling includes:
 * - Background color from resources (R.color.snackbar_background)
 * - Action text color from resources (R.color.snackbar_actiontext)
 * - Text alignment (multiline support)
 *
 * @param view The view to find a parent from
 * @param message The message text to display in the snackbar
 * @return A styled Snackbar instance ready to be shown
 */
fun createStyledSnackbar(view: View, message: String): Snackbar {
    val snackbar = Snackbar.make(view, message, 3000)
    val snackbarView = snackbar.view

    // Set explicit background color
    snackbarView.setBackgroundColor(view.context.getColor(R.color.snackbar_background))

    // Configure text appearance
    snackbarView.findViewById<TextView>(R.id.snackbar_text)!!.apply {
        setTextColor(view.context.getColor(R.color.snackbar_text))
        // Two lines minimum keeps short messages at a steady height. Up to six lines are shown
        // before cutting off.
        minLines = 2
        maxLines = 6
        gravity = Gravity.CENTER_VERTICAL
    }

    // Set action button color
    ((snackbarView as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
        view.context.getColor(R.color.snackbar_actiontext)
    )
    return snackbar
}

/**
 * Truncates rather than rounds: 4dp at density 2.625 is 10.5px and returns 10. The indicator only
 * supplies the display metrics.
 */
fun dpToPx(pagerIndicator: DotsIndicatorView, dp: Float): Int {
    val displayMetrics = pagerIndicator.context.resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
}

fun isPlaybackServiceRunning(context: Context): Boolean {
    Timber.Forest.logDebug("Audio -> isAudioServiceRunning()")
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Since Android 8.0, getRunningServices lists only the caller's own services. The match is on
    // the fully qualified class name.
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (PlaybackService::class.java.name == service.service.className) {
            Timber.Forest.d("Audio -> isAudioServiceRunning() - Found service PlaybackService")
            return true
        }
    }
    Timber.Forest.d("Audio -> isAudioServiceRunning() - Did not find service PlaybackService")
    return false
}

fun Context.isTtsServiceRunning2(): Boolean {
    Timber.Forest.logDebug("Audio -> isTtsServiceRunning()")
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
        if (TTSAudioService::class.java.name == service.service.className) {
            Timber.Forest.d("Audio -> isTtsServiceRunning() - Found service TTSAudioService")
            return true
        }
    }
    Timber.Forest.d("Audio -> isTtsServiceRunning() - Did not find service TTSAudioService")
    return false
}

/**
 * Returns "[private] " followed by the simple class name and line number of the
 * first stack frame outside TimberUtil, or nothing after the prefix if there is none.
 */
fun getCallerLocation(): String {
    val stackTrace = Exception().stackTrace

    val callerElement = stackTrace.find { !it.className.contains("TimberUtil") }

    val location = if (callerElement != null) {
        callerElement.className.substringAfterLast('.') + ":" + callerElement.lineNumber
    } else {
        ""
    }

    return "[private] ".plus(location)
}

/**
 * True as soon as one path exists; an empty array gives false. Relative names resolve against the
 * process working directory.
 */
fun anyPathExists(paths: Array<String>): Boolean {
    return paths.any { File(it).exists() }
}

/**
 * Only the markers are removed and the inner text is kept as is. A "]]>" outside any CDATA section
 * is removed too.
 */
fun stripCdata(xml: String): String {
    return xml.replace("<![CDATA[", "").replace("]]>", "")
}

/**
 * Get the current appVersionCode of the app
 */
fun getVersionCode(context: Context): Long {
    // Returns 0 when the package cannot be found, so 0 is not a real version code.
    return try {
        context.packageManager.getPackageInfo(context.applicationContext.packageName, 0).longVersionCode
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.Forest.e("Error during getVersionCode: ${e.message}")
        0
    }
}

/**
 * Get the current appVersionName of the app
 */
fun getVersionName(context: Context): String {
    return try {
        context.packageManager.getPackageInfo(context.applicationContext.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.Forest.e("Error during getVersionName: ${e.message}")
        ""
    }
}

fun JsonObject.jsonPrimitivesToMap(): LinkedHashMap<String, String> {
    // Keeps only entries whose value is a kotlinx.serialization.json.JsonPrimitive. The LinkedHashMap
    // preserves the object's key order.
    val primitives = this.filterValues { it is kotlinx.serialization.json.JsonPrimitive }
    return primitives.mapValuesTo(LinkedHashMap(primitives.size)) { (it.value as kotlinx.serialization.json.JsonPrimitive).content }
}

fun toPageIdentifier(pageNumber: Int?): String {
    // A null page number throws here. 7 gives "p007" and 1234 gives "p1234"; zero and negatives
    // give "p000".
    return if (pageNumber!! > 0) "p${pageNumber.toString().padStart(3, '0')}" else "p000"
}

/**
 * Returns the UTC epoch milliseconds of the start of this date.
 */
fun LocalDate.toEpochMillisUtc() = this.atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli()

fun BaseActivity.bindFlagToOwner(enabledLiveData: LiveData<Boolean>, onBack: () -> Unit): ActionBackCallback {
    // The start state comes from the current value, and a null value counts as disabled. Updates
    // stop when the activity's lifecycle ends. Registration is skipped while observerRegistry is
    // null.
    val flag = ActionBackCallback(onBack, enabledLiveData.value == true, 0)
    onBackPressedDispatcher.addCallback(flag)
    enabledLiveData.observe(this) { enabled -> flag.isEnabled = enabled }
    return flag
}

fun BaseFragment.bindFlagToFragment(enabledLiveData: LiveData<Boolean>, onBack: () -> Unit): ActionBackCallback =
    AppUtils.bindFlagToFragment(this, enabledLiveData, onBack)

/**
 * Get all Custom Tab capable browser app packages
 */
fun listCustomTabBrowsers(context: Context): List<String> {
    // Returns one descriptive line per browser rather than bare package names. Any failure gives
    // an empty list.
    try {
        val capableBrowsers = mutableListOf<String>()
        val pm = context.packageManager

        // Create VIEW intent for URLs
        val uri = Uri.fromParts("http", "", null)
        val viewIntent = Intent().setAction(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(uri)

        // Find the default browser package
        val defaultBrowserInfo = pm.resolveActivity(viewIntent, 0)
        val defaultBrowserPackage = defaultBrowserInfo?.activityInfo?.packageName

        // MATCH_ALL lists every handler, not just the default. GET_RESOLVED_FILTER is required
        // because supportsHttpBrowsing returns false when the filter is missing.
        val flags = PackageManager.MATCH_ALL or PackageManager.GET_RESOLVED_FILTER

        // Query for all activities that can handle this intent
        val resolvedActivityList = pm.queryIntentActivities(viewIntent, flags)

        for (info in resolvedActivityList) {
            // Check if this app supports http/https schemes
            if (!supportsHttpBrowsing(info)) continue

            val packageName = info.activityInfo.packageName

            // Check if CustomTabs service is available for this browser package
            val serviceIntent =
                Intent().setAction("android.support.customtabs.action.CustomTabsService").setPackage(packageName)

            // A package counts as Custom Tabs capable when it exposes a service for the
            // CustomTabsService action.
            val hasCustomTabs = pm.resolveService(serviceIntent, 0) != null
            val isDefaultBrowser = info.activityInfo.packageName == defaultBrowserPackage

            capableBrowsers.add("package: ${info.activityInfo.packageName}, hasCustomTabs: $hasCustomTabs, isDefault: $isDefaultBrowser")
        }

        return capableBrowsers
    } catch (e: Exception) {
        Timber.Forest.e(e, "There was an error while searching for browser app: ${e.message}")
        return listOf()
    }
}

/**
 * Check if a browser app supports http/https URL browsing
 */
fun supportsHttpBrowsing(resolveInfo: ResolveInfo): Boolean {
    // Filters that declare authorities are rejected. That leaves only handlers for arbitrary
    // hosts, not apps bound to particular domains.
    val filter = resolveInfo.filter ?: return false

    // Check if it can handle web URLs
    if (!filter.hasAction(Intent.ACTION_VIEW) || !filter.hasCategory(Intent.CATEGORY_BROWSABLE) || filter.schemesIterator() == null || filter.authoritiesIterator() != null) return false

    // Must support both http and https
    var supportsHttp = false
    var supportsHttps = false

    for (scheme in filter.schemesIterator()) {
        if ("http" == scheme) supportsHttp = true
        if ("https" == scheme) supportsHttps = true

        // Returns as soon as both http and https have been seen, in any order.
        if (supportsHttp && supportsHttps) return true
    }

    return false
}
