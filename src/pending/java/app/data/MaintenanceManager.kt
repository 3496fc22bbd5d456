package app.data

import android.util.Base64

import ap.MaintenanceException

import app.event.MaintenanceEvent
import app.event.MaintenanceNotifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.issues2.AppPreferences
import app.issues2.Assets

import app.util3.logDebug
import app.util3.logInfo
import app.util3.logTag
import app.util3.logWarn

import timber.log.Timber

import app.model2.MesStatusResponse
import app.model2.RequestHeaders

import app.bookmark.ApiException
import app.bookmark.ErrorType
import app.bookmark.StatusApi

class MaintenanceManager(
    val settings: AppPreferences,
    val api: StatusApi,
    val repository: Repository,
    assets: Assets,
) {
    var checkJob: Job? = null

    suspend fun checkMaintenance() {
        Timber.Forest.logDebug("Maintenance -> checkMaintenanceApi")
        // Handle multiple check maintenance calls in short timelapse.
        val lastChecked = settings.prefs.getLong("LAST_MAINTENANCE_CHECK_TIMESTAMP MODE", 0L)
        // Checks are throttled to one backend call per 30 s. For example, a check stored at
        // 1_000_000 ms lets the next call go through only after 1_030_000 ms.
        if (lastChecked + 30_000L < System.currentTimeMillis()) {
            // update last maintenance check timestamp pref
            with(settings.prefs.edit()) {
                putLong(
                    "LAST_MAINTENANCE_CHECK_TIMESTAMP MODE",
                    System.currentTimeMillis(),
                )
                apply()
            }
        } else {
            // Inside the throttle window, a stored emergency URL means maintenance is still on, so
            // the caller gets an exception instead of a quiet return.
            if (settings.getMaintenanceEmergencyUrl().isNotEmpty()) {
                // Maintenance already detected: skip all calls to backend.
                val cause = MaintenanceException("MaintenanceException - skip all following calls to backend.")
                throw ApiException(cause.message, null, ErrorType.UNEXPECTED, cause)
            }
            return
        }

        // Null here only means no status URL is configured. A failed request yields a default
        // MesStatusResponse instead of null.
        val mesStatusResponse = fetchMaintenanceStatus() ?: return
        val maintenanceEmergencyUrl = mesStatusResponse.mesSiteUrl

        Timber.Forest.logDebug("Maintenance -> getMesStatusResponse: $mesStatusResponse")
        if (mesStatusResponse.isMesSiteEnabled &&
            !maintenanceEmergencyUrl.isNullOrEmpty()
        ) {
            // There is a Maintenance Emergency Site.
            if (checkJob?.isActive == true) {
                Timber.Forest.logInfo("Maintenance -> active (interval check already started) - $mesStatusResponse")
            } else {
                Timber.Forest.logInfo("Maintenance -> active - $mesStatusResponse")
                Timber.Forest.logInfo("Maintenance -> onMaintenanceActive")
                settings.setMaintenanceEmergencyUrl(maintenanceEmergencyUrl)
                MaintenanceNotifier.post(MaintenanceEvent(maintenanceEmergencyUrl, true, false))

                Timber.Forest.logInfo("Maintenance -> start maintenance check")
                checkJob = CoroutineScope(Dispatchers.IO).launch {
                    checkMaintenance()
                }
            }
            // This throws even after starting the job so the current backend call is aborted.
            val cause = MaintenanceException("MaintenanceException - skip all following calls to backend.")
            throw ApiException(cause.message, null, ErrorType.UNEXPECTED, cause)
        } else {
            Timber.Forest.logInfo("Maintenance -> inactive - $mesStatusResponse")
            handleInactive()
        }
    }

    suspend fun fetchMaintenanceStatus(): MesStatusResponse? {
        val headerMap = RequestHeaders()

        val maintenanceBackend =
            repository.loadSettings()?.emergencyStatusUrl ?: ""
        if (maintenanceBackend.isEmpty()) {
            Timber.Forest.logWarn("MaintenanceManager -> emergencyStatusUrl is empty cancel check")
            return null
        }

        return try {
            Timber.Forest.logDebug("Maintenance -> getMesStatusResponse start")
            val apiCredential =
                repository.loadSettings()?.emergencyStatusUsername + ":" +
                    repository.loadSettings()?.emergencyStatusPassword
            // The header value is "Basic " plus the Base64 of "user:password" in UTF-8. NO_WRAP
            // keeps line breaks out of the header.
            val bytes = apiCredential.toByteArray(Charsets.UTF_8)
            val basicAuth = "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP)
            api.postToUrl(basicAuth, headerMap, maintenanceBackend)
        } catch (e: Exception) {
            Timber.Forest.tag(logTag())
            Timber.Forest.w(e, "Maintenance -> Error while checking statusurl")
            MesStatusResponse()
        }
    }

    fun handleInactive() {
        Timber.Forest.logInfo("Maintenance -> onMaintenanceInactive")
        var erased = false
        // erased is true only when a running job was cancelled, and the event reports that.
        checkJob?.let {
            if (it.isActive) {
                erased = true
                checkJob?.cancel()
                checkJob = null
            }
        }
        // Clearing the URL ends the skip-all-calls branch in checkMaintenance.
        settings.setMaintenanceEmergencyUrl("")
        MaintenanceNotifier.post(MaintenanceEvent("", false, erased))
    }
}
