/*
 * Holds the latest PushMessage in a StateFlow starting at null, so late collectors still see the
 * most recent push.
 */
package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.AppLog
import widget.model.PushMessage

object PushEventHolder {
    val mutableEvent = MutableStateFlow<PushMessage?>(null)
    val event = mutableEvent.asStateFlow()

    fun sendEvent(event: PushMessage) {
        // Data class equality makes a repeated identical push a no-op.
        if (mutableEvent.value != event) {
            AppLog.debug("PushEvent -> send: $event")
            mutableEvent.value = event
        }
    }
}
