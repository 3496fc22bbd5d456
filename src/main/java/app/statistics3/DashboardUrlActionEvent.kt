package app.statistics3

/**
 * A dashboard widget performed a URL action: the widget's name and the address it opened.
 */
class DashboardUrlActionEvent(
    eventType: bb.StatsEvent,
    val widgetName: String?,
    val url: String?,
) : StatsEvent(eventType)
