package app.statistics3

/**
 * The user opened an issue of a dashboard issue widget: the widget's name and the issue's id,
 * date, name (the mutation's name when the issue has none), mutation shortcut, content types and
 * statistics id, the values the trackers send for [bb.StatsEvent.DashboardIssueWidgetOpenItem].
 */
class IssueDetails(
    val widgetName: String?,
    val issueId: String,
    val issueDate: String,
    val issueMutationName: String,
    val issueMutation: String,
    val issueContentType: String?,
    val statsId: String?,
) : StatsEvent(bb.StatsEvent.DashboardIssueWidgetOpenItem)
