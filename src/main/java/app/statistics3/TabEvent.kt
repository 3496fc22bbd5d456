package app.statistics3

/**
 * A tab the user switched to.
 */
class TabEvent(
    eventType: bb.StatsEvent,
    val tabName: String?,
) : StatsEvent(eventType)
