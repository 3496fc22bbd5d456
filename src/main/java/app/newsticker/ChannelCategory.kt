package app.newsticker

import app.model.ChannelItem

/**
 * The category a channel is reported under in the statistics (the channel's [ChannelItem.name],
 * next to its shown title).
 */
val ChannelItem.category: String
    get() = name
