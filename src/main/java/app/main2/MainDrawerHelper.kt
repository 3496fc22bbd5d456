/*
 * Builds the main screen's drawer subtitle, toolbar logo, weblink icon and info dialogs from
 * repository data, preferences and client configuration, and shows them on the activity held in
 * the presenter's `view`. Each method suspends: it reads from `repository.appRepository`, moves
 * disk-size work to Dispatchers.IO, and then touches the UI only while `view` is non-null. A
 * detached presenter therefore does nothing, or returns null. Both images are fetched through a
 * new Coil ImageLoader with an SVG decoder on each call. The only state persisted here is the
 * automatic-deletion gate in shared preferences.
 */
package app.main2

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity

import coil3.asDrawable
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

import app.data.DataManager
import coil3.ImageLoader
import coil3.svg.SvgDecoder
import logging.AppLog
import app.settings2.UserGuidanceDialogFragment
import app.settings2.UserGuidanceType
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import app.ui.BasePresenter
import app.util3.AppUiHelper
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.DiagnosticsReport
import app.util3.FileHelper

import java.time.ZonedDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Presenter logic of the main activity: drawer subtitle, toolbar logo, menu icon and info dialogs.
 */
class MainDrawerHelper(
    val repository: DataManager,
    val settings: AppPreferences,
    val config: AssetsHelper,
    val downloads: FileHelper,
    val userStore: LoginManager,
    val resourceStore: DiagnosticsReport,
    val dateFormatter: DateUtil,
    val regionConfig: ClientSettingsHelper,
    val iconTinter: AppUiHelper
) : BasePresenter<MainActivity>() {

    /**
     * Shows one AlertDialog per client message whose end time is still ahead; expired messages are
     * skipped. Unlike loadIssueNotice it does not switch to the main dispatcher itself, so callers
     * must already be on the main thread when a dialog is built.
     */
    suspend fun showMessageDialogs() {
        for (message in repository.appRepository.getClientMessages()) {
            val messageEnd = dateFormatter.parseIsoDateTime(message.endTime)
            val now = run {
                ZonedDateTime.now()
            }

            // The comparison is strict, so a message ending exactly now is not shown. Several
            // active messages open as separate stacked dialogs.
            if (now.isBefore(messageEnd)) {
                view?.let {
                    AlertDialog.Builder(it)
                        .setMessage(message.message)
                        .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }
    }

    /**
     * Shows the automatic-deletion guidance bottom sheet only while automatic deletion is switched
     * off. The check fires once the downloaded-issue count reaches a stored gate. The gate then
     * moves to the next multiple of 30 above the count, so the sheet, which shows the count and
     * used disk space, reappears only after about 30 more downloads.
     */
    suspend fun checkAutomaticDeletionGuidance() {
        val downloadedIssues = repository.appRepository.getDownloadedIssueCount().toInt()
        var usedDiskSpace = 0L
        // The disk scan runs on IO; the local var is read only after withContext has returned, so
        // it holds the scanned size.
        withContext(Dispatchers.IO) {
            // move file operations to IO thread
            usedDiskSpace = downloads.getUsedDiskSpace()
        }
        AppLog.logger.debug("AutomaticDeletion -> user guidance: downloadedIssues=$downloadedIssues, usedDiskSpace=$usedDiskSpace")
        val preferences = settings.preferences
        if (!preferences.getBoolean("SETTINGS_AUTOMATIC_DELETION_ENABELD", false)) {
            val gate = 30L
            // Without a stored gate the default of 30 applies, so the first prompt comes at 30
            // downloaded issues.
            var lastGate = preferences.getLong("AUTOMATICDELETION_LAST_GATE", 30L)
            AppLog.logger.debug("AutomaticDeletion -> Check if automatic deletion user guidance needs to be shown: gate=$gate, lastGate=$lastGate, downloadedIssues=$downloadedIssues")
            // This local `downloads` shadows the FileHelper property for the rest of the block.
            val downloads = downloadedIssues.toLong()
            val diff = downloads - lastGate
            // Example: 47 issues with gate 30 gives diff 17, new gate 47 + 30 − 17 = 60. Exactly
            // 60 issues later gives 60 + 30 − 0 = 90. With 29 issues diff is −1 and nothing
            // happens.
            if (diff >= 0) {
                lastGate = downloads + gate - (downloads % gate)
                // The new gate is saved before the sheet is shown, so the prompt is not repeated
                // even when no view is attached and the sheet is never displayed.
                val editor = preferences.edit()
                editor.putLong("AUTOMATICDELETION_LAST_GATE", lastGate)
                editor.apply()
                AppLog.logger.debug("AutomaticDeletion -> newGate=$lastGate")

                // show automatic deletion user guidance
                view?.let {
                    UserGuidanceDialogFragment.newInstance(
                        UserGuidanceType.USERGUIDANCE_AUTOMATIC_DELETE,
                        downloadedIssues,
                        usedDiskSpace
                    ).showBottomSheet(it.supportFragmentManager)
                }
            }
        }
    }

    /**
     * Shows a single notice dialog when the repository returns a notice with a non-empty message.
     * The dialog is built on the main dispatcher, so this may be called from a background context.
     * A null button listener just closes the dialog.
     */
    suspend fun loadIssueNotice() {
        val notice = repository.appRepository.getIssueNotice()
        if (notice != null && !notice.message.isNullOrEmpty()) {
            withContext(Dispatchers.Main) {
                view?.let {
                    AlertDialog.Builder(it)
                        .setMessage(notice.message)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
        }
    }

    /**
     * Collects region, device data and download-directory size, then inflates dialog_deviceinfo
     * and fills its text views and toolbar. It shows the result in an AlertDialog, and returns
     * without a dialog if the view has detached during the IO step.
     */
    suspend fun showDeviceInfoDialog() {
        val appRepo = repository.appRepository
        var selectedRegionShortCut = ""
        val region = appRepo.getSelectedRegion()
        if (region != null) {
            // Formatted as "name (shortCut)". With no selected region the dialog line reads
            // "Region: " followed by nothing.
            selectedRegionShortCut = region.name + " (" + region.shortCut + ")"
        }
        val regionText = selectedRegionShortCut
        val device = appRepo.getDevice()

        // Assigned inside withContext and read only after it returns, so it is set whenever
        // execution reaches the text views. An exception in the block propagates out of this
        // method instead.
        lateinit var totalSize: String
        withContext(Dispatchers.IO) {
            val dir = downloads.getDownloadDir2()!!
            totalSize = AppUtils.formatFileSize(downloads.getUsedDiskSpace())
        }

        val activity = view ?: return

        // Get client app version-name
        val versionName = AppUtils.getVersionName(activity)

        // Get client app version-code
        val versionCode = AppUtils.getVersionCode(activity)

        // Clicks on the dialog toolbar's menu are handed to DiagnosticsReport together with the
        // activity.
        val infoDialogListener = Toolbar.OnMenuItemClickListener { menuItem ->
            resourceStore.onMenuItemClick(activity, menuItem)
        }
        // From here `view` means the inflated layout, shadowing the presenter's `view` property.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_deviceinfo, null, false)

        // Each lookup throws a NullPointerException naming the resource id if the layout lacks
        // that child, so a layout change fails loudly here.
        val textViewClientVersion = ViewBindings.findChildViewById<TextView>(view, R.id.text_clientversion)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_clientversion))
        val textViewDeviceType = ViewBindings.findChildViewById<TextView>(view, R.id.text_deviceType)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_deviceType))
        val textViewDeviceId = ViewBindings.findChildViewById<TextView>(view, R.id.text_deviceid)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_deviceid))
        val textViewFilesizeDownloadFolder = ViewBindings.findChildViewById<TextView>(view, R.id.text_filesize)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_filesize))
        val textViewGitRevision = ViewBindings.findChildViewById<TextView>(view, R.id.text_gitrevision)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_gitrevision))
        val textViewRegion = ViewBindings.findChildViewById<TextView>(view, R.id.text_region)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_region))
        val textViewVersion = ViewBindings.findChildViewById<TextView>(view, R.id.text_version)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_version))
        val deviceInfoToolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        // Requires the root of dialog_deviceinfo to be a ConstraintLayout; any other root type
        // throws ClassCastException.
        val layout = view as ConstraintLayout

        // `device` may be null, in which case the templates print the text "null" for each field.
        deviceInfoToolbar.title = "${device?.deviceModel} - ${device?.osVersion}"
        textViewDeviceId.text = "Device-id: ${device?.id}"
        textViewClientVersion.text = "ClientVersion: ${device?.clientVersion}"
        textViewVersion.text = "Version: ${versionName} - Versionscode: ${versionCode}"
        // Git-revision
        textViewGitRevision.text = "Git-revision: 787883898"
        // File-size Download-Folder
        textViewFilesizeDownloadFolder.text = "Download-Directory size: ${totalSize}"
        // Region/Lang
        textViewRegion.text = "Region: ${regionText}"
        textViewDeviceType.text = "DeviceType: ${device?.deviceType}"
        deviceInfoToolbar.inflateMenu(R.menu.menu_infodialog)
        deviceInfoToolbar.setOnMenuItemClickListener(infoDialogListener)

        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setPositiveButton(R.string.ok, null)
            .setView(layout)
            .create().show()
    }

    /**
     * Returns the weblink menu icon. Without a url, on ErrorResult or on any thrown Exception it
     * falls back to the bundled website drawable; otherwise it returns the loaded image converted
     * to a Drawable. It returns null only when no view is attached.
     */
    suspend fun loadWeblinkIcon(url: String?): Drawable? {

        view?.let {
            AppLog.logger.debug("MainActivity -> loadWeblinkMenuIconDrawable from url: $url")


            if (url == null) {
                return it.resources.getDrawable(R.drawable.ic_mainnav_website, null)
            }


            try {
                val imageLoader = ImageLoader.Builder(it).build()
                val request = ImageRequest.Builder(it)
                    .data(url)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()

                // The when covers both ImageResult subtypes, ErrorResult and SuccessResult, so it
                // yields a value without an else branch.
                return when (val result = imageLoader.execute(request)) {
                    is ErrorResult -> {
                        AppLog.logger.error(result.throwable, "MainActivity -> loadWeblinkMenuIconDrawable Error: $url, use fallback icon")
                        it.resources.getDrawable(R.drawable.ic_mainnav_website, null)
                    }
                    is SuccessResult -> {
                        AppLog.logger.debug("MainActivity -> loadWeblinkMenuIconDrawable Success")

                        val drawable = result.image.asDrawable(it.resources)
                        drawable

                    }
                }
            } catch (throwable: Exception) {
                AppLog.logger.error(throwable, "MainActivity -> loadWeblinkMenuIconDrawable Unknown Error: ${throwable.message}")
                return it.resources.getDrawable(R.drawable.ic_mainnav_website, null)
            }
        }
        return null
    }

    /**
     * Builds the drawer subtitle: an optional label line plus a bold username, then an optional
     * free-days line. It returns an immutable SpannedString copy, or null when nothing was
     * appended.
     */
    suspend fun buildDrawerSubtitle(showLoggedInUserInNavDrawer: Boolean): CharSequence? {
        val drawerSubtitle = SpannableStringBuilder()

        // user
        var loginUsernameString: String? = null
        if (showLoggedInUserInNavDrawer) {

            // 1. kombi app
            // 2. user-settings
            if (config.getBooleanValue("IS_KOMBI_APP", "false")) {

                if (!settings.getAdditionalUsername().isNullOrEmpty()) {
                    val additionalUserSetting = settings.getAdditionalUsername()
                    loginUsernameString = additionalUserSetting
                } else {
                    val loggedInUser = settings.getLoggedInUser()
                    // Keeps the text before the first "|", e.g. "anna|42" gives "anna". The stored
                    // value must contain "|", since indexOf returning −1 makes substring throw.
                    loginUsernameString = loggedInUser.substring(0, loggedInUser.indexOf("|"))
                }
            } else {

                if (!settings.getAdditionalUsername().isNullOrEmpty()) {
                    val username = settings.getAdditionalUsername()
                    loginUsernameString = username
                } else {
                    val loggedInUser = settings.getLoggedInUser()
                    loginUsernameString = loggedInUser
                }
            }
        }

        view?.let {
            // A non-null but empty username still adds the label, a line break and an empty bold
            // span.
            if (loginUsernameString != null) {
                drawerSubtitle.append(it.resources.getString(R.string.navigation_drawer_logged_in_user))
                drawerSubtitle.append(System.lineSeparator())
                // The start offset is remembered so that only the username, not the label, gets
                // the bold span. INCLUSIVE_EXCLUSIVE widens the span to text inserted at its
                // start, but not to text appended after it.
                val lastPosition = drawerSubtitle.length
                drawerSubtitle.append(loginUsernameString)
                drawerSubtitle.setSpan(
                    StyleSpan(Typeface.BOLD),
                    lastPosition,
                    drawerSubtitle.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // freedays
        if (config.getBooleanValue("SHOW_FREEDAYS", "true")) {
            val device = repository.appRepository.getDevice()
            // A null date string means no free-days line is added at all.
            val dateString = dateFormatter.formatLatestDate(device?.freedaysExpiredTime)

            view?.let {
                if (dateString != null) {
                    // The line break is inserted only when a username precedes the free-days text,
                    // so the free-days line alone has no leading break.
                    if (!loginUsernameString.isNullOrEmpty()) {
                        drawerSubtitle.append(System.lineSeparator())
                    }
                    drawerSubtitle.append(it.resources.getString(R.string.navigation_drawer_freedays, dateString))
                }
            }
        }

        return if (drawerSubtitle.isNotEmpty()) SpannedString(drawerSubtitle) else null
    }

    /**
     * Hides the logo, picks the publisher logo matching the selected region and theme, loads it,
     * and shows it only after a successful load. The logo stays hidden when no view is attached,
     * no logo list exists, or the load fails or throws.
     */
    suspend fun loadToolbarLogo(logoImageView: ImageView) {

        // Hidden first, so a skipped or failed load never leaves an earlier logo visible.
        logoImageView.setVisibility(View.GONE)

        view?.let { activity ->
            val publisherLogoList = regionConfig.clientSettings.publisherLogos
            if (publisherLogoList == null) {
                return
            }

            var selectedRegionShortCut: String? = null
            val appRepo = repository.appRepository
            val region = appRepo.getSelectedRegion()
            if (region != null) {
                selectedRegionShortCut = region.shortCut
            }

            val darkMode = iconTinter.isNightModeActive(settings.getPreferredTheme())
            // Dark mode tries region-dark, region-regular, default-dark, then default-regular;
            // light mode tries region-regular, then default-regular, and never picks a dark logo.
            // Matching ignores case. A null shortcut matches only entries whose region is also
            // null.
            val publisherLogo = if (darkMode) {
                //1. exact region match AND dark mode logo
                publisherLogoList.find { (selectedRegionShortCut.equals(it.region, true) && it.isDarkMode == true) }
                    ?: //2. exact region match AND regular logo
                    publisherLogoList.find { (selectedRegionShortCut.equals(it.region, true) && it.isDarkMode == false) }
                    ?: //3. default region AND dark mode logo
                    publisherLogoList.find { ("default".equals(it.region, true) && it.isDarkMode == true) }
                    ?: //4. default region AND regular logo
                    publisherLogoList.find { ("default".equals(it.region, true) && it.isDarkMode == false) }
            } else {
                //1. exact region match AND regular logo
                publisherLogoList.find { (selectedRegionShortCut.equals(it.region, true) && it.isDarkMode == false) }
                    ?: //2. default region AND regular logo
                    publisherLogoList.find { "default".equals(it.region, true) && it.isDarkMode == false }
            }

            AppLog.logger.debug("MainActivity -> setToolbarLogo selectedRegionShortCut: $selectedRegionShortCut, publisherLogo: $publisherLogo")

            // If no entry matched, the url is null and the request is still executed; the logo
            // then becomes visible only on a SuccessResult.
            val logoUrl = publisherLogo?.url

            try {
                val imageLoader = ImageLoader.Builder(activity).build()
                val request = ImageRequest.Builder(activity)
                    .data(logoUrl)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()

                when (val result = imageLoader.execute(request)) {
                    is ErrorResult -> {
                        AppLog.logger.error(result.throwable, "MainActivity -> setToolbarLogo Error: $logoUrl")
                    }
                    is SuccessResult -> {
                        AppLog.logger.debug("MainActivity -> setToolbarLogo Success: $logoUrl")

                        val drawable = result.image.asDrawable(activity.resources)

                        // A regular logo shown in dark mode is tinted with on_primary; dedicated
                        // dark logos are left untouched.
                        if (darkMode && publisherLogo != null && publisherLogo.isDarkMode == false) {
                            val tintColor = activity.getColor(R.color.on_primary)
                            AppUiHelper.tintDrawable(drawable, tintColor)
                        }

                        logoImageView.setImageDrawable(drawable)
                        // This is the only place the logo is made visible.
                        logoImageView.setVisibility(View.VISIBLE)
                    }
                }
            } catch (throwable: Exception) {
                AppLog.logger.error(throwable, "MainActivity -> setToolbarLogo Error: ${throwable.message}")
            }
        }
    }
}
