package app.statistics3

/**
 * A user action, named by [action], with the screen or element it was started from.
 */
class ActionEvent(
    eventType: bb.StatsEvent,
    val action: String,
    val origin: String? = null,
) : StatsEvent(eventType)
