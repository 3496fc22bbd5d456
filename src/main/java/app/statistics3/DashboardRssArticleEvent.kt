package app.statistics3

/**
 * The user opened an item of a dashboard RSS widget: the feed's title and address, the item's
 * id, title and address, and the widget's name.
 */
class DashboardRssArticleEvent(
    val feedTitle: String,
    val feedUrl: String?,
    val itemId: String,
    val itemTitle: String,
    val itemUrl: String?,
    val widgetName: String?,
) : StatsEvent(bb.StatsEvent.DashboardRSSWidgetOpenItem)
