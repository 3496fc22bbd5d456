package app.reader

import app.model.ChannelItem

/**
 * Holds one channel with its items; lastUpdateTime is kept as plain text.
 */
data class ChannelState(
    val currentChannel: ChannelItem,
    val newsItems: List<WidgetNewsItem>,
    val lastUpdateTime: String,
) : WidgetState
