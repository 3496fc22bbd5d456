package app.issues

import app.event.AppStateHolder
import app.event.ConnectionStateHolder
import app.event.GeneralEvents
import app.event.MaintenanceHolder
import fq.l0_2

class ObserveStatesCoroutine(
    private val viewModel: StateViewModel,
    private val kind: Int
) {
    /**
     * kind must match the StateCollector kind it builds. Only GeneralEvents is collected without
     * the l0_2 wrapper. collect suspends until the calling scope is cancelled.
     */
    suspend fun run() {
        when (kind) {
            0 -> AppStateHolder.state.collect(
                l0_2(StateCollector(viewModel, 0), 0)
            )
            1 -> ConnectionStateHolder.state.collect(
                l0_2(StateCollector(viewModel, 1), 0)
            )
            2 -> GeneralEvents.events.collect(
                StateCollector(viewModel, 2)
            )
            else -> MaintenanceHolder.state.collect(
                l0_2(StateCollector(viewModel, 3), 0)
            )
        }
    }
}
