package app.statistics3

/**
 * A move to another screen, with the screen or element it was started from.
 */
class NavigationEvent(
    eventType: bb.StatsEvent,
    val origin: String?,
) : StatsEvent(eventType)
