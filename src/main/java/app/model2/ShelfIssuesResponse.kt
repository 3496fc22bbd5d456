/*
 * Serializable response pairing an optional shelf page with a required issue list.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ShelfIssuesResponse (
    val shelfPage: ShelfPage? = null,
    val issueResponse: List<IssueResponse>,
)
