package app.statistics3

/**
 * A push notification received or opened: its message text, the issue it points to, whether it
 * carries an image, the link it opens and the raw push data.
 */
class PushNotificationEvent @JvmOverloads constructor(
    eventType: bb.StatsEvent,
    val message: String?,
    val issueId: String? = null,
    val hasImage: Boolean = false,
    val url: String? = null,
    val payload: String? = null,
) : StatsEvent(eventType)
