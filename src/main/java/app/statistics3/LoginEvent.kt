package app.statistics3

/**
 * A login attempt: how the user logged in and how it ended.
 */
class LoginEvent(
    eventType: bb.StatsEvent,
    val method: String?,
    val result: String? = null,
) : StatsEvent(eventType)
