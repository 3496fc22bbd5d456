package app.event

import kotlinx.coroutines.flow.MutableSharedFlow

/** Carries the [GeneralEvent]s to every collecting screen. */
object GeneralEvents {
    @JvmField
    val events = MutableSharedFlow<GeneralEvent>()
}
