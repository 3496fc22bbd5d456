/*
 * Immutable widget state bundling one channel, its news items and their update time.
 */
package app.reader

import app.model.ChannelItem

data class ChannelState(
    @JvmField
    val currentChannel: ChannelItem,
    @JvmField
    val newsItems: List<WidgetNewsItem>,
    @JvmField
    val lastUpdateTime: String,
) : WidgetState
