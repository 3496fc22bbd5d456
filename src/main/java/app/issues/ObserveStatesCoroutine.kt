/*
 * Collects one app-wide source, chosen by kind, and hands each value to a StateCollector of the
 * same kind, which turns it into a StateViewModel event. An instance is a suspend function of
 * CoroutineScope, so it can be passed directly as a launch block.
 */
package app.issues

import app.event.AppStateHolder
import app.event.ConnectionStateHolder
import app.event.GeneralEvents
import app.event.MaintenanceHolder
import kotlinx.coroutines.flow.filterNotNull

class ObserveStatesCoroutine(
    private val viewModel: StateViewModel,
    private val kind: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Form used as a launch block; the continuation argument is not used.
     */
    constructor(viewModel: StateViewModel, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(viewModel, kind)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }

    suspend fun run() {
        // Kinds 0 to 2 pick the app, connection and general sources; 3 and any other value fall to
        // maintenance. Null holder values are dropped first, but general events are not filtered.
        when (kind) {
            0 -> AppStateHolder.state.filterNotNull().collect(
                StateCollector(viewModel, 0)
            )
            1 -> ConnectionStateHolder.state.filterNotNull().collect(
                StateCollector(viewModel, 1)
            )
            2 -> GeneralEvents.events.collect(
                StateCollector(viewModel, 2)
            )
            else -> MaintenanceHolder.state.filterNotNull().collect(
                StateCollector(viewModel, 3)
            )
        }
    }
}
