/*
 * Turns raw values from the app-wide sources into StateViewModel events emitted on stateFlow. The
 * kind must match the source that ObserveStatesCoroutine collects, because each branch casts the
 * value to that source's type and a mismatch throws ClassCastException.
 */
package app.issues

import app.event.AppState
import app.event.AppStateHolder
import app.event.GeneralEvent
import app.event.LogoutNotice
import app.event.MaintenanceState
import app.event.NetworkStateEvent
import app.event.RegionChanged
import app.event.SilentLogoutNotice
import app.util3.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class StateCollector(
    private val viewModel: StateViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as NetworkStateEvent
                val logger = Timber.Forest
                logger.v(
                    "AppState -> collect: AppState (isForeground=" +
                        event.isForeground +
                        ") in " +
                        viewModel.javaClass.simpleName
                )
                // Clears the holder after the value is read, so the handled state is not left in
                // it; the emitted event carries only isForeground.
                val state = AppStateHolder.mutableState
                logger.v("AppState -> reset state to null")
                state.value = null
                viewModel.stateFlow.emit(AppStateChange(event.isForeground))
            }
            1 -> {
                val event = value as AppState
                Timber.Forest.d(
                    "ConnectionState -> " +
                        viewModel.javaClass.simpleName +
                        " -> connection state changed - " +
                        event
                )
                val connected = event.isConnected
                // loaded follows the connection flag, true when connected and false otherwise, and
                // is set before the event is emitted.
                viewModel.loaded = connected
                viewModel.stateFlow.emit(
                    ConnectionEvent(
                        connected,
                        event.isServerReachable
                    )
                )
            }
            2 -> {
                val event = value as GeneralEvent
                // LogoutNotice is matched by type and SilentLogoutNotice by equality. The event's
                // flag is true only in the silent case, so a LogoutNotice gives
                // LogoutEvent(false). Any general event that is neither a logout nor RegionChanged
                // is dropped.
                if (event is LogoutNotice || event == SilentLogoutNotice) {
                    Timber.Forest.v(
                        "GeneralEvent -> collect: Logout event in " +
                            viewModel.javaClass.simpleName
                    )
                    viewModel.stateFlow.emit(
                        LogoutEvent(event is SilentLogoutNotice)
                    )
                } else if (event is RegionChanged) {
                    Timber.Forest.v(
                        "GeneralEvent -> collect: RegionChanged event in " +
                            viewModel.javaClass.simpleName
                    )
                    viewModel.stateFlow.emit(RegionChangedEvent)
                }
            }
            else -> {
                // Reached by kind 3 and by any other kind value; both maintenance flags are passed
                // on unchanged.
                val event = value as MaintenanceState
                AppUtils.logDebug(
                    Timber.Forest,
                    "Maintenance -> processed by " +
                        viewModel.javaClass.simpleName
                )
                viewModel.stateFlow.emit(
                    MaintenanceEvent(
                        event.isMaintenanceActive,
                        event.isRefreshLayoutsAfterBecomingActive
                    )
                )
            }
        }
    }
}
