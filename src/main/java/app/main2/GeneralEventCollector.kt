package app.main2

import app.event.GeneralEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each collected [GeneralEvent] (logout, region change, reload requests) to the screen
 * attached to [handler]; each screen's handleEvent decides what the event means for it. Events
 * that arrive while no screen is attached are dropped.
 */
class GeneralEventCollector(private val handler: DeepLinkHandler) : FlowCollector<GeneralEvent> {

    override suspend fun emit(value: GeneralEvent) {
        handler.getView()?.handleEvent(value)
    }
}
