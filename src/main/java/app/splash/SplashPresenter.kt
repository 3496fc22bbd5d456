/*
 * Runs the splash screen's startup sequence against the backend and stores what comes back. Each
 * network call goes through repository.runSuspended, which yields a SuccessResult or an
 * ErrorResult. Successes are written into the settings repository or shared preferences, and
 * control then passes back to the attached SplashActivity through coroutine objects run on
 * Dispatchers.Main or launched on the activity's scopes. Errors go to error coroutines, snackbars
 * or the log. The update* methods take server models and replace their stored copies, and
 * companion helpers classify ApiException2 failures.
 */
package app.splash

import android.os.Build
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.bookmark.ApiException2
import app.bookmark.ErrorKind
import app.bookmark.ErrorResult
import app.bookmark.MediumTimeoutHttpClientFactory
import app.bookmark.ShortTimeoutHttpClientFactory
import app.bookmark.SuccessResult
import app.bookmark.UniformTimeoutHttpClientFactory
import at.apa.pdfwlclient.data.workmanager.deleteIssues
import app.issue2.Issue
import app.data.AboSettingsWriteCoroutine
import app.model2.RegisterDeviceResponse
import app.data.DataManager
import app.data.FetchAboUserInfo
import app.data.InsertOrUpdateCoroutine
import app.data.SettingsRepository
import app.datamanager.registerDevice
import app.datamanager.insertOrUpdateApplicationFeatures
import app.datamanager.insertOrUpdateApplicationSettings
import app.datamanager.insertOrUpdateClientUpdateInfo
import app.datamanager.insertOrUpdateDevice
import app.datamanager.patchDevice
import app.error.ErrorMessageMapper
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsFetch
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import logging.AppLog
import app.model2.AboCredentials
import app.model2.ApplicationSettings
import app.model2.ClientSettings
import app.model2.ClientUpdateInfo
import app.model2.Device
import app.model2.CalvitraRowConfig
import app.model2.Region
import app.model2.RegionGroup
import app.model2.RegisterDeviceRequest
import app.root.RootDetector
import app.statistics3.StatisticsManager
import app.statistics3.releaseTracker
import bb.TrackingProvider
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.DeviceHelper
import app.util3.DiagnosticsReport
import app.util3.FileHelper
import app.util3.UrlHelper
import androidx.work.WorkManager
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.util.Locale
import java.util.UUID

/**
 * Presenter bound to a SplashActivity view through BasePresenter. UI steps read view and skip
 * their work when it is null. The three HTTP client factories are kept so that updateDevice can
 * swap their clients when the device-log flag changes.
 */
class SplashPresenter(
    val repository: DataManager,
    val appSettings: AppPreferences,
    val httpSettings: AssetsHelper,
    private val clientSettingsHelper: ClientSettingsHelper,
    private val deviceInfo: DeviceHelper,
    private val workerManager: StatisticsManager,
    val fileHelper: FileHelper,
    private val errorMessageHelper: ErrorMessageMapper,
    private val issueHandler: WorkManager,
    val documentDownloader: UrlHelper,
    val sessionManager: LoginManager,
    val activityProvider: DiagnosticsReport,
    private val retrofitHelper: MediumTimeoutHttpClientFactory,
    private val maintenanceRetrofitHelper: ShortTimeoutHttpClientFactory,
    private val oauthRetrofitHelper: UniformTimeoutHttpClientFactory
) : BasePresenter<SplashActivity>() {

    /**
     * Loads user info for the given credentials. checkViewAttached runs before the request. On
     * success a non-null aboUserInfo is saved through sessionManager and the next step is resumed
     * on the main thread. On failure the exception goes to SplashErrorCoroutine, also on the main
     * thread.
     */
    suspend fun doAboUserInfoCall(aboCredentials: AboCredentials) {
        AppLog.info("SplashPresenter: getAboUserInfo")
        checkViewAttached()
        val deferred = repository.runSuspended(FetchAboUserInfo(aboCredentials, repository, sessionManager, null, 1))
        if (deferred is SuccessResult) {
            deferred.value.aboUserInfo?.let { sessionManager.saveAboUserInfo(it) }
            withContext(Dispatchers.Main, SplashPresenterCoroutine(this, 2))
        }
        if (deferred is ErrorResult) withContext(Dispatchers.Main, SplashErrorCoroutine(deferred.exception, this, 0))
    }

    /**
     * Replaces the stored client messages with the server's list.
     */
    suspend fun doGetClientMessagesCall() {
        val repo = repository.settingsRepository
        val deferred = repository.runSuspended { repository.getClientMessages() }

        if (deferred is SuccessResult) {
            val response = deferred.value

            // All old rows are deleted before the response is inserted, so messages the server no
            // longer sends do not remain. If the insert then fails, the table is left empty. On an
            // ErrorResult nothing is deleted, and the previous messages stay.
            SettingsRepository.runWithDispatcher { repo.clientMessageDao.deleteAll() }

            AppLog.info("SplashPresenter -> getClientMessages: $response")

            SettingsRepository.runWithDispatcher { InsertOrUpdateCoroutine.insertOrUpdateClientMessages(repo, response) }
        } else if (deferred is ErrorResult) {
            AppLog.error(deferred.exception, "SplashPresenter -> getClientMessages error: ${deferred.exception.message}")
        }
    }

    /**
     * Writes server application settings into the settings repository. The nested offline, UI and
     * tracking parts are stored before the parent row. Side effects include a possible forced
     * local logout and the rebuilding of the statistics tracker when its key or URL changes.
     */
    suspend fun updateApplicationSettings(applicationSettings: ApplicationSettings) {
        AppLog.info("updateApplicationSettings")
        AppUtils.logDebug(AppLog, "applicationSettings: $applicationSettings")
        val repo = repository.settingsRepository

        // The settings row and its nested tracking and offline parts are keyed to 0L before any
        // write, so each write uses that same key whatever id the server sent.
        applicationSettings.id = 0L
        val trackingSettings = applicationSettings.trackingSettings
        val aboSettings = applicationSettings.offlineSettings
        trackingSettings?.parentId = 0L
        if (aboSettings != null) {
            aboSettings.aboSettingsId = 0L

            // Save abo settings
            SettingsRepository.runWithDispatcher(AboSettingsWriteCoroutine(repo, aboSettings, null, 1))

            val clientSettings = clientSettingsHelper.clientSettings
            // Forced logout needs two things: client settings ask for a basic-auth logout, and an
            // abo number is held. The user is then logged out if a stored password exists or no
            // OAuth2 access token is present. Example: password "" and a non-empty token leaves
            // the session alone.
            if (clientSettings.forceBasicAuthLogout && sessionManager.hasAboNumber()) {
                val aboPassword = appSettings.prefs.getString("ABO_PASSWORD", "")
                if (!aboPassword.isNullOrEmpty() || appSettings.getOauth2AccessToken().isEmpty()) {
                    AppLog.info("updateApplicationSettings: OAuth is active but user is still logged in with old username and password, log out user")
                    sessionManager.logoutUserLocally(true, false)
                }
            }
        } else {
            // ApplicationSettings are filled - but it doesn't contain any ABO Settings, so the old ABO Settings are removed
            val aboSettings = repo.getAboSettings()
            // getAboSettings returning null means nothing is stored, so there is nothing to
            // delete.
            if (aboSettings != null) {
                AppLog.info("updateApplicationSettings: deleteAboSettings")
                SettingsRepository.runWithDispatcher(AboSettingsWriteCoroutine(repo, aboSettings, null, 0))
            }
        }


        // Update statistics tracker settings
        val paywallSettings = applicationSettings.paywallSettings
        // The tracker is rebuilt only when the new API key or base URL differs from the stored
        // one. The key is kept in appSettings.storage and the URL in prefs. If storage is null,
        // oldApiKey reads as null and the key is not saved. In that case this block runs whenever
        // the new key is non-null.
        paywallSettings?.let {
            val apaBaseUrl = paywallSettings.baseUrl
            val apaApikey = paywallSettings.apiKey
            val newApiKey = apaApikey
            val oldApiKey = appSettings.storage?.getString("APA_STATISTICS_TRACKER_API_KEY", null)
            val editor = appSettings.prefs
            val oldPaywallBaseUrl = editor.getString("APA_STATISTICS_TRACKER_BASE_URL", null)
            if (oldApiKey != newApiKey || oldPaywallBaseUrl != apaBaseUrl) {
                editor.edit {
                    putString("APA_STATISTICS_TRACKER_BASE_URL", apaBaseUrl)
                }
                appSettings.storage?.edit {
                    putString("APA_STATISTICS_TRACKER_API_KEY", apaApikey)
                }
                // A UUID is created only while analytics logging is enabled and none is stored,
                // and an existing UUID is kept. When logging is disabled, any stored UUID is
                // removed.
                if (appSettings.isMpsAnalyticsLoggingEnabled()) {
                    // create new uuid if necessary
                    val uuid = editor.getString("APA_STATISTICS_UUID", null)
                    if (uuid.isNullOrEmpty()) {
                        AppUtils.logDebug(AppLog, "updateApplicationSettings:  ApaStatisticsTracker -> Creating new MPS analytics UUID")
                        val newUuid = UUID.randomUUID().toString()
                        editor.edit { putString("APA_STATISTICS_UUID", newUuid) }
                    }
                }
                if (!appSettings.isMpsAnalyticsLoggingEnabled()) {
                    appSettings.removeSetting("APA_STATISTICS_UUID")
                }

                // For each listed tracker, the current worker is taken out of
                // workerManager.trackers and released. Its fallbackHandler is then stored under
                // the same name. If the map is null or has no entry, only a debug line is logged.
                val trackers = arrayOf(TrackingProvider.MpsAnalytics)
                for (tracker in trackers) {
                    // get corresponding worker instance
                    var worker = workerManager.trackers?.remove(tracker.name)
                    val trackerName = worker?.provider?.name
                    AppUtils.logDebug(AppLog, "Stats -> updating $trackerName worker instance")
                    if (worker != null) {
                        workerManager.releaseTracker(tracker)
                        worker = worker.fallbackHandler
                        if (workerManager.trackers?.put(tracker.name, worker) == null)
                            AppUtils.logDebug(AppLog, "Stats -> cannot update ${tracker.name} worker is null")
                    } else {
                        AppUtils.logDebug(AppLog, "Stats -> cannot update ${tracker.name} worker is null")
                    }
                }
            }
        }

        // Update UiSettings, delete the last one and recreate it
        if (applicationSettings.uiSettings == null)
            // A missing uiSettings becomes a placeholder with id 0L and empty strings. This way
            // the write below still runs and overwrites the earlier entry instead of leaving it.
            applicationSettings.uiSettings = ClientUpdateInfo(0L, "", "", "")
        else
            applicationSettings.uiSettings?.updateInfoId = 0L
        applicationSettings.uiSettings?.let {
            SettingsRepository.runWithDispatcher { insertOrUpdateClientUpdateInfo(repo, it) }
        }

        // Update TrackingSettings
        applicationSettings.trackingSettings?.let {
            SettingsRepository.runWithDispatcher { insertOrUpdateApplicationFeatures(repo, it) }
        }

        // The parent settings are written last, after their nested parts have been stored.
        SettingsRepository.runWithDispatcher { insertOrUpdateApplicationSettings(repo, applicationSettings) }
    }

    /**
     * Stores the device record from the server, then syncs local state with it: the admin flag,
     * the login state and the device-log flag.
     */
    suspend fun updateDevice(device: Device) {
        AppLog.info("updateDevice")
        AppUtils.logDebug(AppLog, "updateDevice -> device: $device")

        val repo = repository.settingsRepository
        SettingsRepository.runWithDispatcher { insertOrUpdateDevice(repo, device) }

        // Add if this device is an admin device
        val isDeviceAdministrator = device.isAdminDevice ?: false
        appSettings.prefs.edit { putBoolean("DEVICE_IS_ADMIN", isDeviceAdministrator) }


        // Check if the local device is set to logged in but the backend doesn't show it -> log out local device
        // only do cleanup if ABO is logged in
        if (device.aboLoggedIn == false && sessionManager.hasAboNumber()) {
            AppLog.info("Device logged in locally and logged out on the server side -> Logging out locally")
            sessionManager.logoutUserLocally(true, false)
        }

        // Check if the DeviceLog setting changed on the backend
        val isDeviceLogActivated = device.isDeviceLog ?: false
        // Example: the stored flag is false and the server sends true. The preference becomes true
        // and all three HTTP clients are rebuilt so that they pick up logging.
        if (appSettings.isDeviceLogActive() != isDeviceLogActivated) {
            AppLog.info("updateDevice -> isDeviceLogActivated changed from " + appSettings.isDeviceLogActive() + " to " + isDeviceLogActivated + ", rebuilding OkHttpClients")

            // The setting changed -> update the preferences and rebuild the OkHttpClients that are used by Retrofit
            val popup = appSettings.prefs
            popup.edit { putBoolean("DEVICE_LOG_ACTIVE", isDeviceLogActivated) }

            // Building a client needs the activity as context. If no view is attached, the
            // preference is still updated but the clients are not rebuilt. Because the stored flag
            // then already matches, a later updateDevice with the same value sees no change and
            // does not rebuild them.
            val activity = view as SplashActivity?
            if (activity != null) {
                AppLog.info("MaintenanceRetrofitHelper: rebuildClient (isDeviceLogActivated=" + appSettings.isDeviceLogActive() + ")")
                maintenanceRetrofitHelper.callFactory.client = ShortTimeoutHttpClientFactory.buildHttpClient(activity, appSettings)
                AppLog.info("RetrofitHelper: rebuildClient (isDeviceLogActivated=" + appSettings.isDeviceLogActive() + ")")
                retrofitHelper.callFactory.client = MediumTimeoutHttpClientFactory.buildHttpClient(activity, appSettings, httpSettings)
                AppLog.info("OAuth2TokenApiRetrofitHelper: rebuildClient (isDeviceLogActivated=" + appSettings.isDeviceLogActive() + ")")
                oauthRetrofitHelper.callFactory.client = UniformTimeoutHttpClientFactory.buildHttpClient(activity, appSettings)
            }
        }
    }

    /**
     * Stores the row config list and records in REPLACE_CALVITRA_WITH_FENLATRO which category, if
     * any, gets a fenlatro in place of a calvitra.
     */
    suspend fun updateCalviTraRowConfig(config: List<CalvitraRowConfig>) {
        AppLog.info("updateCalviTraRowConfig: %s", config)

        // An empty list writes nothing and leaves the previous REPLACE_CALVITRA_WITH_FENLATRO
        // value in place.
        if (config.isEmpty()) {
            return
        }

        val repo = repository.settingsRepository
        SettingsRepository.runWithDispatcher { InsertOrUpdateCoroutine.insertOrUpdateCalvitraRowConfigList(repo, config) }

        // If only one calvitra row is configured a fenlatro should be displayed instead of a calvitra
        if (config.size == 1) {
            // A single row with a null categoryId stores -1, the same value the multi-row case
            // writes. Example: one row with categoryId 12 stores 12, while two rows store -1.
            val categoryId = config[0].categoryId ?: -1
            val popup = appSettings.prefs
            popup.edit { putInt("REPLACE_CALVITRA_WITH_FENLATRO", categoryId) }
        } else {
            val popup = appSettings.prefs
            popup.edit { putInt("REPLACE_CALVITRA_WITH_FENLATRO", -1) }
        }
    }

    /**
     * Rebuilds the stored regions and region groups from the server list. It keeps the user's
     * previous selection when its shortcut is still offered, and records in RESHOW_REGIONS_SCREEN
     * whether the region screen must be shown again.
     */
    suspend fun updateRegions(regions: List<Region>) {
        val repo = repository.settingsRepository
        val regionGroups = ArrayList<RegionGroup>()

        val selectedRegion = repo.getSelectedRegion() as Region?
        val selectedRegionShortut = selectedRegion?.shortCut ?: ""

        AppLog.info("updateRegions -> selectedRegionShortcut=$selectedRegionShortut")

        //Handle region groups & selected regions
        var reshowRegionsScreen = true
        for (region in regions) {
            if (region.shortCut == selectedRegionShortut) {
                region.isSelected = true
                reshowRegionsScreen = false
                AppLog.info("updateRegions -> selected region already set, no need to reshow regionScreen ($region)")
            }

            // Only the first child of a region is used as its group. Further children are ignored.
            val regionGroup = region.children?.firstOrNull()

            if (regionGroup != null) {
                AppLog.info("updateRegions -> server sent regionGroup for " + region.shortCut + ": " + regionGroup)
                region.regionGroupShortcut = regionGroup.shortcut

                // Deduplication relies on RegionGroup.equals, which is also used for the shared
                // default group below.
                if (!regionGroups.contains(regionGroup)) {
                    regionGroups.add(regionGroup)
                }
            } else {
                AppUtils.logDebug(AppLog, "updateRegions -> server sent no regionGroups for ${region.shortCut}, use default one.")
                // The default group's display name comes from a string resource. With no view
                // attached, the name is null.
                val activity = this.view as SplashActivity?

                val defaultRegionGroup = RegionGroup("default_rg", activity?.getString(R.string.region_mpsdefault))

                region.regionGroupShortcut = "default_rg"

                if (!regionGroups.contains(defaultRegionGroup)) {
                    regionGroups.add(defaultRegionGroup)
                }
            }
        }


        val popup = appSettings.prefs
        popup.edit { putBoolean("RESHOW_REGIONS_SCREEN", reshowRegionsScreen) }

        AppLog.info("updateRegions -> reshow regions screen=$reshowRegionsScreen, serverRegions=$regions, regionGroups=$regionGroups")

        // Everything stored is removed before writing, so regions the server dropped disappear.
        // Groups are written before the regions that refer to them through regionGroupShortcut.
        SettingsRepository.runWithDispatcher { repo.regionDao.removeAllRegions(); repo.regionGroupDao.removeAllRegionGroups() }

        SettingsRepository.runWithDispatcher { InsertOrUpdateCoroutine.insertOrUpdateRegionGroups(repo, regionGroups) }

        SettingsRepository.runWithDispatcher { InsertOrUpdateCoroutine.insertOrUpdateRegionList(repo, regions) }
    }

    // Delete all marked for deletion issues, if there are any!
    suspend fun deleteMarkedIssues() {
        // The DAO result is cast to List<*> and each element to Issue. Issues with a null id are
        // dropped before their ids go to the WorkManager deleteIssues extension. An empty list
        // schedules nothing.
        val repo = repository.settingsRepository
        val issuesMarkedForDeletion = SettingsRepository.runWithDispatcher { repo.userDao.getIssuesMarkedForDeletion() } as List<*>
        if (!issuesMarkedForDeletion.isEmpty()) {
            AppLog.info("Found " + issuesMarkedForDeletion.size + " marked for deletion issues: " + issuesMarkedForDeletion)

            issueHandler.deleteIssues(issuesMarkedForDeletion.mapNotNull { (it as Issue).id })
        }
    }

    /**
     * Fetches the client settings first. On success it loads the ads config, persists the settings
     * and downloads the imprint. It then runs SplashInitCallsTask with the content loaders and
     * waits for them. A failed settings fetch goes to SplashErrorCoroutine on the main thread, and
     * no loader runs.
     */
    suspend fun doAllNecessaryInitCalls() {
        AppLog.info("SplashPresenter: doAllNecessaryInitCalls")
        checkViewAttached()

        AppLog.info("SplashPresenter -> clientSettings from helper BEFORE server call: " + clientSettingsHelper.clientSettings)
        val deferred = repository.runSuspended { repository.getClientAppSettings() }
        if (deferred is SuccessResult) {
            val result = deferred.value
            // get ads config from configured url
            val resp = result.settings
            val adsConfigUrl = resp.adsConfigUrl
            // The ads config is fetched on Dispatchers.IO from adsConfigUrl and attached before
            // encoding, so the persisted JSON includes it.
            resp.ads = withContext(Dispatchers.IO, ClientSettingsFetch(adsConfigUrl, null, 0))

            AppLog.info("SplashPresenter -> clientSettings result: $result")

            // write the updated clientSettings json string into prefs
            val newClientSettings = Json.encodeToString(ClientSettings.serializer(), result.settings)
            clientSettingsHelper.prefs.edit { putString("client_settings", newClientSettings) }
            // The in-memory copy is re-read from prefs instead of being assigned from
            // result.settings. This keeps it equal to what readClientSettings decodes from the
            // stored JSON.
            clientSettingsHelper.clientSettings = clientSettingsHelper.readClientSettings()
            AppLog.info("ClientSettingsHelper -> clientSettings after write: " + clientSettingsHelper.clientSettings)

            // Download offline imprint
            if (result.settings.offlineImprintUrl.isNotEmpty()) {
                val contentUri = result.settings.offlineImprintUrl
                val targetFile = fileHelper.getImprintFile()
                withContext(Dispatchers.IO, DownloadOfflineImprintTask(documentDownloader, contentUri, targetFile))
            }

            // Load content
            val regionCall = if (result.settings.regionsAvailable) SplashLoadCoroutine(this, 4) else null
            val keywordCall = SplashLoadCoroutine(this, 0)
            val authorCall = SplashLoadCoroutine(this, 1)
            val textPathCall = SplashLoadCoroutine(this, 2)
            val categoryCall = SplashLoadCoroutine(this, 3)
            // Errors raised by the loaders are reported on the main thread through
            // SplashErrorCoroutine.
            val issueDownload: suspend (Exception) -> Unit = { withContext(Dispatchers.Main, SplashErrorCoroutine(it, this, 1)) }
            val initSplash = SplashInitCoroutine(this)
            // coroutineScope returns only after every coroutine the task starts inside it has
            // finished. So this method completes only when all the loads are done.
            coroutineScope(SplashInitCallsTask(issueDownload, initSplash, keywordCall, authorCall, textPathCall, categoryCall, regionCall))
        }
        if (deferred is ErrorResult) withContext(Dispatchers.Main, SplashErrorCoroutine(deferred.exception, this, 1))
    }

    /**
     * Sends the server a Device holding only the fields set here: client version, locale, OS
     * version, model, type and push token. The outcome decides the next splash step.
     */
    suspend fun patchDeviceCall() {
        AppLog.info("SplashPresenter: patchDeviceCall")
        checkViewAttached()

        val device = Device()
        // Set client version
        device.clientVersion = "ExampleNewspaper_Android/8203/8200"
        // Set device locale
        device.locale = Locale.getDefault().toString()
        // Set device OS Version
        device.osVersion = if (RootDetector.isRooted()) "Android ${Build.VERSION.RELEASE} (root)" else "Android ${Build.VERSION.RELEASE}"

        // Example: manufacturer "xyz" and model "xyz 5" give "Xyz 5". Manufacturer "xyz" and model
        // "Q5" give "Xyz Q5". The prefix check is case-sensitive, so "XYZ" with "xyz 5" gives "Xyz
        // xyz 5".
        var manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        if (model.startsWith(manufacturer, ignoreCase = false)) {
            model = model.replaceFirstChar { it.uppercase() }
        } else {
            manufacturer = manufacturer.replaceFirstChar { it.uppercase() }
            model = "$manufacturer $model"
        }
        device.deviceModel = model

        // Only these two type strings are recognised, compared without regard to case and stored
        // in this exact spelling. Any other type leaves deviceType at its Device default.
        if (deviceInfo.getDeviceType().equals("AndroidNormal", ignoreCase = true)) {
            device.deviceType = "AndroidNormal"
        } else if (deviceInfo.getDeviceType().equals("AndroidLarge", ignoreCase = true)) {
            device.deviceType = "AndroidLarge"
        }

        // The push token is sent only when one is stored and non-empty.
        val pushToken = appSettings.prefs.getString("PUSH_TOKEN", "") ?: ""

        if (pushToken.isNotEmpty() && pushToken != "") {
            device.pushToken = pushToken
        }
        val deferred = repository.runSuspended { patchDevice(repository, device) }
        // On success the next start step is launched on the activity's coroutineScope. Nothing
        // happens if no view is attached.
        if (deferred is SuccessResult) {
            AppLog.info("SplashPresenter: patchDeviceCall: onComplete")

            val activity = view as SplashActivity?
            if (activity != null) {
                AppLog.info("SplashActivity -> onPatchDeviceSuccessful()")
                activity.coroutineScope.launch(block = SplashStartCoroutine(activity, 6))
            }
        }

        if (deferred is ErrorResult) {
            AppLog.error(deferred.exception, "SplashPresenter: There was an error: patchDevice")

            // Only ApiException2 failures get handling here. Other exceptions are just logged.
            if (deferred.exception is ApiException2) {
                var resetPassword = false
                val error = deferred.exception as ApiException2
                val response = error.response
                val message = errorMessageHelper.getErrorMessage(error)
                // A 400 whose mapped message contains invalid_grant_deviceid means the server
                // rejects the stored device id. The id is cleared in the activity's preferences, a
                // start step is launched and the activity checks the device again.
                // PatchDeviceErrorTask does not run on this path.
                if (response != null && response.code() == 400 && message.contains("invalid_grant_deviceid")) {
                    val activity = view as SplashActivity?
                    if (activity != null) {
                        AppLog.warn("SplashActivity -> onInvalidDevice")
                        val popup = activity.preferencesHelper.prefs
                        popup.edit { putString("DEVICE_ID", null) }

                        activity.lifecycleScope.launch(block = SplashStartCoroutine(activity, 5))
                        activity.checkDevice()
                    }
                } else {
                    // A 401 with "Bad credentials" empties BACKEND_AUTH_TOKEN and asks
                    // PatchDeviceErrorTask for a password reset. Every other ApiException2 reaches
                    // the task with resetPassword false.
                    if (response != null && response.code() == 401 && message.contains("Bad credentials")) {
                        appSettings.prefs.edit { putString("BACKEND_AUTH_TOKEN", "") }
                        resetPassword = true
                    }
                    withContext(Dispatchers.Main, PatchDeviceErrorTask(this, error, resetPassword))
                }
            }
        }
    }

    /**
     * Registers this device's type and id with the server. A returned deviceId is stored as
     * DEVICE_ID in prefs.
     */
    suspend fun doDeviceRegisterCall() {
        AppLog.info("SplashPresenter: doDeviceRegisterCall")
        checkViewAttached()

        val deviceType = deviceInfo.getDeviceType()
        val deviceId = deviceInfo.getDeviceId()
        val device = RegisterDeviceRequest(deviceType, deviceId)

        val deferred = repository.runSuspended { registerDevice(repository, device) as RegisterDeviceResponse }
        if (deferred is SuccessResult) {
            val value = deferred.value
            AppUtils.logDebug(AppLog, "SplashPresenter: registerDevice onComplete -> device-id $value")

            // An empty or null returned id shows a registration error snackbar and calls
            // setVisibleConditionToFalse. The start coroutine below is still launched, because it
            // sits outside this if/else.
            if (!value.deviceId.isNullOrEmpty()) {
                appSettings.prefs.edit { putString("DEVICE_ID", value.deviceId) }
            } else {
                AppLog.debug("SplashPresenter: registerDevice().getDeviceId() returned null")

                val activity = this.view as SplashActivity?
                if (activity != null) {
                    val errorMsg = activity.getString(R.string.error_device_registration)
                    val snackbar = AppUtils.showSnackbar(activity, errorMsg)
                    AppUtils.showSnackbarWithOk(snackbar)
                    activity.setVisibleConditionToFalse()
                }
            }

            val activity = this.view as SplashActivity?
            if (activity != null) {
                AppLog.info("SplashActivity -> onRegistrationSuccessful()")
                activity.coroutineScope.launch(block = SplashStartCoroutine(activity, 7))
            }
        }

        if (deferred is ErrorResult) {
            AppLog.error(deferred.exception, "SplashPresenter: There was an error: registerDevice")

            // Only ApiException2 failures reach the UI. The snackbar joins the localized
            // registration error with the mapped message as "text: message". Other exceptions are
            // only logged.
            if (deferred.exception is ApiException2) {
                val error = deferred.exception as ApiException2
                val message = errorMessageHelper.getErrorMessage(error)

                val activity = this.view as SplashActivity?
                if (activity != null) {
                    val errorMsg = activity.getString(R.string.error_device_registration)
                    val finalErrorMsg = "$errorMsg: $message"
                    val snackbar = AppUtils.showSnackbar(activity, finalErrorMsg)
                    AppUtils.showSnackbarWithOk(snackbar)
                    activity.setVisibleConditionToFalse()
                }
            }
        }
    }

    /**
     * Static helpers that classify ApiException2 failures by kind and message.
     */
    companion object {

        // EXCEPTION INFOS ---------------------------------------------------------------------------------------------------------------------------------------

        /** True when [e] failed for want of a network connection ([ErrorKind.NETWORK]). */
        fun isNetworkError(e: ApiException2): Boolean = e.kind == ErrorKind.NETWORK

        /**
         * True only when the kind is UNEXPECTED and the message starts with the fixed maintenance
         * prefix. A null or empty message gives false.
         */
        fun isMaintenanceException(e: ApiException2): Boolean {
            return e.kind == ErrorKind.UNEXPECTED && e.message != null && !e.message.isNullOrEmpty() && (e.message ?: "").startsWith("MaintenanceException - skip all following calls to backend.")
        }
    }
}
