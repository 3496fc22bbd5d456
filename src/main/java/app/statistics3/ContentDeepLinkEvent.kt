package app.statistics3

/**
 * The user opened a deep link to a piece of content, named by its content id.
 */
class ContentDeepLinkEvent(val contentId: String) : StatsEvent(bb.StatsEvent.DeeplinkUserClicked)
