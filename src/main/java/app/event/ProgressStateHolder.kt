/*
 * Keeps the current ProgressState in a StateFlow starting at null; @JvmStatic lets Java call
 * updateState without going through INSTANCE.
 */
package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLog

object ProgressStateHolder {
    val mutableState = MutableStateFlow<ProgressState?>(null)
    val state = mutableState.asStateFlow()

    @JvmStatic
    fun updateState(newState: ProgressState) {
        // Repeating the current state neither logs nor writes.
        if (mutableState.value != newState) {
            AppLog.debug("ProgressState -> update state, new state: $newState")
            mutableState.value = newState
        }
    }
}
