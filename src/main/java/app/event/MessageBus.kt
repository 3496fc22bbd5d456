package app.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Posts [GeneralEvent]s from code that does not run in a coroutine into [GeneralEvents], where the
 * screens collect them. Events are not replayed: only screens listening at that moment get them.
 */
object MessageBus {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun post(event: GeneralEvent) {
        scope.launch { GeneralEvents.events.emit(event) }
    }
}
