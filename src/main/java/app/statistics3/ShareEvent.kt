package app.statistics3

/**
 * A share, with the app or channel it went to.
 */
class ShareEvent(
    eventType: bb.StatsEvent,
    val target: String?,
) : StatsEvent(eventType)
