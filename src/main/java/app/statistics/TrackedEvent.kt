package app.statistics

import app.statistics3.StatsEvent

/**
 * A statistics event of [eventType] that carries the address or value a web page reported
 * ([url]): the trackers read it as the event's url.
 */
class TrackedEvent(eventType: bb.StatsEvent, val url: String?) : StatsEvent(eventType)
