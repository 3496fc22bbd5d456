package app.statistics3

/**
 * A change of the reading mode. The mode itself is read from the settings when the event is
 * resolved, so the event carries only its type.
 */
class ReadingModeEvent(eventType: bb.StatsEvent) : StatsEvent(eventType)
