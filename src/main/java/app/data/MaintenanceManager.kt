/*
 * Detects backend maintenance by posting to a configured status URL and blocks backend calls while
 * it lasts by throwing ApiException2 wrapping MaintenanceException. checkMaintenance throttles
 * real checks with a timestamp kept in preferences, and within the interval it throws only if an
 * emergency URL is already stored. When maintenance turns active it stores the URL, publishes
 * state through MaintenanceHolder and starts a repeating job that re-runs the check.
 * handleInactive cancels that job, clears the stored URL and publishes an inactive state. The
 * stored URL and checkJob are the state shared between these calls.
 */
package app.data

import android.util.Base64

import app.error2.MaintenanceException

import app.event.MaintenanceHolder
import app.event.MaintenanceState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.issues2.AppPreferences
import app.issues2.AssetsHelper

import app.util3.logDebug
import app.util3.logInfo
import app.util3.logTag
import app.util3.logWarn

import timber.log.Timber

import app.model2.MesStatusResponse
import app.model2.MesStatusRequest

import app.bookmark.ApiException2
import app.bookmark.ErrorKind
import app.bookmark.DynamicUrlApi

class MaintenanceManager(
    val settings: AppPreferences,
    val api: DynamicUrlApi,
    val repository: AppRepository,
    assets: AssetsHelper,
) {
    /**
     * Repeating re-check job, started only when maintenance becomes active and cancelled and
     * cleared by handleInactive.
     */
    var checkJob: Job? = null

    suspend fun checkMaintenance() {
        Timber.Forest.logDebug("Maintenance -> checkMaintenanceApi")
        // Handle multiple check maintenance calls in short timelapse.
        val lastChecked = settings.prefs.getLong("LAST_MAINTENANCE_CHECK_TIMESTAMP MODE", 0L)
        // Example: last check at 100_000 ms and now 125_000 gives 130_000, which is not less, so
        // the throttled branch runs; at 131_000 a real check runs. The default of 0 lets the first
        // call check.
        if (lastChecked + CHECK_INTERVAL_MS < System.currentTimeMillis()) {
            // update last maintenance check timestamp pref
            with(settings.prefs.edit()) {
                // The timestamp is written before fetching, so a failed or unconfigured fetch
                // still suppresses repeats within the interval.
                putLong(
                    "LAST_MAINTENANCE_CHECK_TIMESTAMP MODE",
                    System.currentTimeMillis(),
                )
                apply()
            }
        } else {
            if (settings.getMaintenanceEmergencyUrl().isNotEmpty()) {
                // Maintenance already detected: skip all calls to backend.
                val message = "MaintenanceException - skip all following calls to backend."
                throw ApiException2(message, null, ErrorKind.UNEXPECTED, MaintenanceException.instance)
            }
            // Throttled with no stored URL: returns normally so the caller's backend call
            // proceeds.
            return
        }

        // Null means no status URL is configured, and then nothing is changed.
        val mesStatusResponse = fetchMaintenanceStatus() ?: return
        val maintenanceEmergencyUrl = mesStatusResponse.mesSiteUrl

        Timber.Forest.logDebug("Maintenance -> getMesStatusResponse: $mesStatusResponse")
        if (mesStatusResponse.isMesSiteEnabled &&
            !maintenanceEmergencyUrl.isNullOrEmpty()
        ) {
            // There is a Maintenance Emergency Site.
            if (checkJob?.isActive == true) {
                // The job is already polling, so only log; the exception below is still thrown.
                Timber.Forest.logInfo("Maintenance -> active (interval check already started) - $mesStatusResponse")
            } else {
                Timber.Forest.logInfo("Maintenance -> active - $mesStatusResponse")
                Timber.Forest.logInfo("Maintenance -> onMaintenanceActive")
                settings.setMaintenanceEmergencyUrl(maintenanceEmergencyUrl)
                MaintenanceHolder.mutableState.value = MaintenanceState(true, maintenanceEmergencyUrl, false)

                Timber.Forest.logInfo("Maintenance -> start maintenance check")
                // Each loop pass calls checkMaintenance, whose exception while maintenance
                // persists is swallowed; once inactive, handleInactive cancels this job.
                checkJob = CoroutineScope(Dispatchers.IO).launch {
                    while (true) {
                        delay(CHECK_INTERVAL_MS)
                        try {
                            checkMaintenance()
                        } catch (e: ApiException2) {
                            Timber.Forest.logDebug("Maintenance -> still active")
                        }
                    }
                }
            }
            // Thrown for both a new and an ongoing maintenance, so every caller aborts its backend
            // call.
            val message = "MaintenanceException - skip all following calls to backend."
            throw ApiException2(message, null, ErrorKind.UNEXPECTED, MaintenanceException.instance)
        } else {
            Timber.Forest.logInfo("Maintenance -> inactive - $mesStatusResponse")
            handleInactive()
        }
    }

    suspend fun fetchMaintenanceStatus(): MesStatusResponse? {
        val headerMap = MesStatusRequest()

        // Missing settings or URL both yield an empty string and stop the check.
        val maintenanceBackend =
            repository.getApplicationSettings()?.emergencyStatusUrl ?: ""
        if (maintenanceBackend.isEmpty()) {
            Timber.Forest.logWarn("MaintenanceManager -> emergencyStatusUrl is empty cancel check")
            return null
        }

        return try {
            Timber.Forest.logDebug("Maintenance -> getMesStatusResponse start")
            val apiCredential =
                repository.getApplicationSettings()?.emergencyStatusUsername + ":" +
                    repository.getApplicationSettings()?.emergencyStatusPassword
            val bytes = apiCredential.toByteArray(Charsets.UTF_8)
            // Joins username and password as "username:password" and Base64-encodes it without
            // line breaks for an HTTP Basic header.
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
        // Tells observers whether an active polling job was cancelled.
        var erased = false
        checkJob?.let {
            if (it.isActive) {
                erased = true
                checkJob?.cancel()
                checkJob = null
            }
        }
        // With the URL cleared, throttled calls to checkMaintenance return instead of throwing.
        settings.setMaintenanceEmergencyUrl("")
        MaintenanceHolder.mutableState.value = MaintenanceState(false, "", erased)
    }

    private companion object {
        /** Backend checks are throttled to one per interval, and an active maintenance is checked again at that pace. */
        const val CHECK_INTERVAL_MS = 30_000L
    }
}
