/*
 * Navigation event to live content, with an optional channel and anchor.
 */
package app.event

data class GoToLiveContent(val channelId: String?, val anchor: String?) : NavigationEvent()
