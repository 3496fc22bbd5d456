package statistics

import app.statistics3.StatsEvent

/**
 * A screen view: a statistics event that carries nothing but the screen's event type
 * ([eventType], the event's type).
 */
class ScreenViewEvent : StatsEvent() {

    /** The screen's event type; the same value as the event's type. */
    var eventType: bb.StatsEvent?
        get() = type
        set(value) {
            type = value
        }
}
