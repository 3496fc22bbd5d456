package app.statistics3

/**
 * An action on one issue (open, download, delete ...), with the issue's data as the caller has it.
 */
class IssueActionEvent(
    eventType: bb.StatsEvent,
    val action: String,
    val issueId: String? = null,
    val issueDate: String? = null,
    val issueName: String? = null,
    val issueTitle: String? = null,
    val edition: String? = null,
    val productId: String? = null,
) : StatsEvent(eventType)
