/*
 * Holds the latest network state as a StateFlow, starting at null, and logs each new value written
 * through updateState.
 */
package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLog

object AppStateHolder {
    val mutableState = MutableStateFlow<NetworkStateEvent?>(null)
    val state = mutableState.asStateFlow()

    fun updateState(newState: NetworkStateEvent) {
        // Equal values are skipped, so the debug log appears only on a real change.
        if (mutableState.value != newState) {
            AppLog.debug("AppState -> update state, new state: $newState")
            mutableState.value = newState
        }
    }
}
