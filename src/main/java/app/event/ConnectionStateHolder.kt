package app.event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the latest connection state; null until the first one is known. */
object ConnectionStateHolder {
    val mutableState = MutableStateFlow<AppState?>(null)
    val state = mutableState.asStateFlow()
}
