/*
 * Keeps the last navigation event in a StateFlow that starts at null, so collectors get the
 * current event on subscribing.
 */
package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLog

object NavigationEventHolder {
    val mutableEvent = MutableStateFlow<NavigationEvent?>(null)
    val event = mutableEvent.asStateFlow()

    fun sendEvent(event: NavigationEvent) {
        // An event equal to the current one is dropped without logging.
        if (mutableEvent.value != event) {
            AppLog.debug("NavigationEvent -> send: $event")
            mutableEvent.value = event
        }
    }
}
