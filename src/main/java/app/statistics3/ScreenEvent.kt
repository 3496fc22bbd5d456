package app.statistics3

/**
 * An item of a news ticker channel was shown: the channel's title and category, and the item's
 * id, title and category.
 */
class ScreenEvent(
    eventType: bb.StatsEvent,
    val channelTitle: String?,
    val channelCategory: String?,
    val itemId: String?,
    val itemTitle: String?,
    val itemCategory: String?,
) : StatsEvent(eventType)
