package at.apa.pdfwlclient

import app.event.NetworkStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The app's own collector of the foreground/background state that AppLifecycleTracker publishes
 * through app.event.AppStateHolder ([APAWlApp.onCreate] collects it for the whole process).
 * Coming to the foreground starts the app's foreground work as [APAWlApp.foregroundJob]: the
 * purchases are refreshed from the store, so a purchase made or ended while the app was away is
 * known again. AppLifecycleTracker cancels and clears the job when the app goes to the
 * background; a foreground event while the job still runs starts no second one.
 */
class AppForegroundCollector(private val app: APAWlApp) : FlowCollector<NetworkStateEvent> {

    override suspend fun emit(value: NetworkStateEvent) {
        Timber.Forest.v("AppState -> collect: AppState (isForeground=${value.isForeground}) in APAWlApp")
        if (value.isForeground && app.foregroundJob?.isActive != true) {
            app.foregroundJob = CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                app.billingManager.refreshPurchases()
            }
        }
    }
}
