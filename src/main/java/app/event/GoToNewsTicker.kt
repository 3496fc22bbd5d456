/*
 * Navigation event to the news ticker, with an optional channel and news item.
 */
package app.event

data class GoToNewsTicker(val channelId: String?, val newsItemId: String? = null) : NavigationEvent()
