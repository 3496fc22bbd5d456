/*
 * Serializable query criteria for fetching dashboard issues; when a field is left out, its default
 * is used.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class DashboardIssueRequestCriteria (
    val dateTo: String? = null,
    val queryMode: String? = null,
    val widgetConfigId: Int = 0, // --> id of widget
    val isIncludeSubIssues: Boolean = false,
) {
    companion object
}
