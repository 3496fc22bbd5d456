/*
 * Follows activity lifecycle callbacks to decide whether the app as a whole is in the foreground
 * or the background, and on each change switches every registered app between its foreground and
 * background work. Each callback funnels into onActivityStateChanged, which records the state per
 * activity class in activityStates, derives an AppVisibility from those states, and acts only when
 * the result differs from currentAppState. Entering the foreground starts network observation,
 * tracker sessions and download resumption; entering the background stops them and hands any
 * running download to WorkManager. State is recorded only for classes in trackedActivities unless
 * trackingMode equals MODE_TRACK_ALL, and transitions reach only the apps listed in apps.
 */
package app.util3

import android.app.Activity
import android.app.Application
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import at.apa.pdfwlclient.APAWlApp
import at.apa.pdfwlclient.data.workmanager.IssueDownloadWorker
import app.event.AppStateHolder
import app.event.NetworkStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

object AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private const val MODE_TRACK_ALL: Int = 1
    /**
     * Any value other than MODE_TRACK_ALL, the default -1 included, restricts recording to classes
     * already in trackedActivities.
     */
    var trackingMode = -1

    /**
     * Last computed visibility; it starts null, so the first lifecycle event always counts as a
     * change and runs one branch for every app.
     */
    var currentAppState: AppVisibility? = null
    /**
     * Activity classes whose states are recorded; in MODE_TRACK_ALL every class seen is appended
     * once.
     */
    val trackedActivities = arrayListOf<Class<*>>()
    val activityWaiters = hashMapOf<Class<*>, HashSet<Any>>()
    val apps = arrayListOf<APAWlApp>()
    /**
     * Latest state per activity class, not per instance, so two live instances of one class share
     * an entry and the later event overwrites it.
     */
    val activityStates = hashMapOf<Class<*>, LifecycleState>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityStateChanged(LifecycleState.CREATED, activity)
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityStateChanged(LifecycleState.STARTED, activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityStateChanged(LifecycleState.RESUMED, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityStateChanged(LifecycleState.PAUSED, activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityStateChanged(LifecycleState.STOPPED, activity)
    }

    /**
     * Saving instance state does not affect visibility, so it is not forwarded.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        onActivityStateChanged(LifecycleState.DESTROYED, activity)
    }


    /**
     * Records the state, computes the new visibility and, on a change, runs the foreground or
     * background branch for each app; the new visibility is stored at the end even when apps is
     * empty.
     */
    fun onActivityStateChanged(state: LifecycleState, activity: Activity) {
        // store lifecycle
        if (trackingMode == MODE_TRACK_ALL || trackedActivities.contains(activity::class.java)) {
            // Guards against duplicates, since in MODE_TRACK_ALL this runs for every event of
            // every activity.
            if (!trackedActivities.contains(activity::class.java)) {
                trackedActivities.add(activity::class.java)
            }

            // Stored before the visibility is computed, so the checks below already see this
            // event.
            activityStates[activity::class.java] = state
        }

        // report to waiters
        activityWaiters.forEach { closure ->
            if (activity::class.java == closure.key) {
                closure.value.forEach { _ ->
                    throw IllegalStateException("Reporting to UnboundCallback is not yet implemented!")
                }
            }
        }

        // compute lifecycle
        val newAppState: AppVisibility =
            if (!activityStates.containsKey(activity::class.java)) {
                // An untracked activity gives no recorded state, so any event from it is taken as
                // foreground.
                AppVisibility.FOREGROUND
            } else {
                val targetActivityState = activityStates[activity::class.java]
                // Example: A is STOPPED and B is RESUMED, then B stops; B's event lands in the
                // DESTROYED/STOPPED branch, no stored value is CREATED, STARTED or RESUMED, so the
                // result is BACKGROUND, whereas with A still STARTED it would stay FOREGROUND.
                if (targetActivityState == LifecycleState.CREATED ||
                    targetActivityState == LifecycleState.STARTED ||
                    targetActivityState == LifecycleState.RESUMED
                ) {
                    AppVisibility.FOREGROUND
                } else if (targetActivityState == LifecycleState.DESTROYED || targetActivityState == LifecycleState.STOPPED) {
                    if (activityStates.values.any {
                            it == LifecycleState.CREATED ||
                                    it == LifecycleState.STARTED ||
                                    it == LifecycleState.RESUMED
                        }) {
                        AppVisibility.FOREGROUND
                    } else {
                        AppVisibility.BACKGROUND
                    }
                } else {
                    // Only PAUSED reaches here, and a paused activity still counts as foreground,
                    // so a pause alone never flips the visibility.
                    AppVisibility.FOREGROUND
                }
            }

        // Work runs only on a transition, so repeated events within one visibility do not
        // re-register callbacks or re-enqueue downloads.
        if (currentAppState != newAppState) {
            apps.forEach { app ->
                when (newAppState) {
                    AppVisibility.FOREGROUND -> {
                        Timber.Forest.i("# onAppStateChanged foreground")
                        val networkHelper = app.networkHelper
                        Timber.Forest.d("NetworkHelper -> startObservingNetwork")
                        val request = NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build()
                        val connectivityManager = networkHelper.connectivityManager
                        // The request asks for an internet-capable network and times out after
                        // 3000 ms, reporting through networkRequestCallback; networkCallback keeps
                        // receiving changes until the background branch unregisters it.
                        connectivityManager.requestNetwork(request, networkHelper.networkRequestCallback, 3000)
                        connectivityManager.registerNetworkCallback(request, networkHelper.networkCallback)
                        AppStateHolder.updateState(NetworkStateEvent(true))
                        app.statsManager.trackers?.forEach { (_, tracker) -> tracker.onStart() }
                        val issueLoader = app.issueLoader
                        Timber.Forest.v("download -> IssueLoader -> changeToForegroundDownload")
                        // A fresh scope on the loader's dispatcher runs the resume outside this
                        // callback; no handle to it is kept, so it is separate from foregroundJob.
                        CoroutineScope(issueLoader.dispatcher).launch {
                            issueLoader.resumeDownloads(false)
                        }
                    }

                    AppVisibility.BACKGROUND -> {
                        Timber.Forest.i("# onAppStateChanged background")
                        val networkHelper = app.networkHelper
                        Timber.Forest.d("NetworkHelper -> stopObservingNetwork")
                        val connectivityManager = networkHelper.connectivityManager
                        // Unregisters both callbacks that the foreground branch registered and
                        // empties the cached network list, so the next foreground starts from an
                        // empty list.
                        connectivityManager.unregisterNetworkCallback(networkHelper.networkRequestCallback)
                        connectivityManager.unregisterNetworkCallback(networkHelper.networkCallback)
                        networkHelper.networks.clear()
                        AppStateHolder.updateState(NetworkStateEvent(false))
                        // The job is cancelled and its handle dropped, so the next foreground
                        // never sees a stale one.
                        app.foregroundJob?.cancel()
                        app.foregroundJob = null
                        app.statsManager.trackers?.forEach { (_, tracker) -> tracker.onStop() }
                        // Resets the session flag so the next foreground session starts with it
                        // false.
                        app.preferencesHelper.sharedPreferences.edit()
                            .putBoolean("ACCESSIBILITY_DIALOG_SESSION_FLAG", false)
                            .apply()
                        val issueLoader = app.issueLoader
                        Timber.Forest.v("download -> IssueLoader -> changeToBackgroundDownload")
                        // a running download continues as a WorkManager job
                        issueLoader.currentDownload()?.issueId?.let { issueId ->
                            Timber.Forest.v("download -> IssueLoader -> changeToBackgroundDownload for issueId: $issueId")
                            // The in-app download is stopped first and then continued by
                            // IssueDownloadWorker, which receives the issue id as input data under
                            // the key issueId.
                            issueLoader.stopDownload(issueId, false)
                            val inputData = Data.Builder().putString("issueId", issueId).build()
                            // The worker runs only while a network is connected.
                            val constraints = Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                            val workRequest = OneTimeWorkRequest.Builder(IssueDownloadWorker::class.java)
                                .addTag("IssueDownloadWorker")
                                .setConstraints(constraints)
                                .setInputData(inputData)
                                .build()
                            Timber.Forest.d("download -> IssueLoader -> IssueDownloadWorker -> addToWorkManager issueId: $issueId, workRequest: $workRequest")
                            // REPLACE under one unique name allows at most one such worker: a
                            // pending or running one is cancelled and replaced by this issue's
                            // request.
                            issueLoader.workManager.enqueueUniqueWork(
                                "IssueDownloadWorker",
                                ExistingWorkPolicy.REPLACE,
                                workRequest
                            )
                        }
                    }
                }
            }
        }

        currentAppState = newAppState
    }
}
