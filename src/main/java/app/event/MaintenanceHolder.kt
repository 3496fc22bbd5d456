package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the latest maintenance state; null until the first one is known. */
object MaintenanceHolder {
    val mutableState = MutableStateFlow<MaintenanceState?>(null)
    val state = mutableState.asStateFlow()
}
