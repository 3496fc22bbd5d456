package app.event

/**
 * The device's connection state as [ConnectionStateHolder] publishes it: whether there is an
 * internet connection, and whether the server can be reached over it.
 */
data class AppState(
    val isConnected: Boolean,
    val isServerReachable: Boolean
)
