package app.event

/**
 * Whether the app as a whole is in the foreground. AppLifecycleTracker publishes it through
 * [AppStateHolder] on every foreground/background transition; the screens' collectors read
 * [isForeground] to decide whether a restart check is due.
 */
data class NetworkStateEvent(
    @JvmField val isForeground: Boolean
)
