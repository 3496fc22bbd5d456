package app.event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.AppLog

/**
 * The app-wide stream of [IssueAction]s: producers [post] (or emit into [actions]), screens collect
 * [events] while they are active. Nothing is replayed to late collectors.
 */
object EventBus {

    @JvmField
    val actions = MutableSharedFlow<IssueAction>(extraBufferCapacity = 64)

    @JvmField
    val events: SharedFlow<IssueAction> = actions.asSharedFlow()

    /** Posts [event] without suspending; it is dropped (and logged) only if the buffer is full. */
    @JvmStatic
    fun post(event: IssueAction) {
        if (!actions.tryEmit(event)) {
            AppLog.warn("EventBus -> buffer full, dropped: $event")
        }
    }
}
