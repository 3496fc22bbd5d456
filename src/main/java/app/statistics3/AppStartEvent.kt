package app.statistics3

/**
 * The start of the app. It carries only its type.
 */
class AppStartEvent(eventType: bb.StatsEvent) : StatsEvent(eventType)
