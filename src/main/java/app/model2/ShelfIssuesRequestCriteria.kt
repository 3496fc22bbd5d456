/*
 * Serializable request criteria; omitted fields default to zero, null and false.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ShelfIssuesRequestCriteria(
    val calvitraRowConfigId: Int = 0,
    val dateTo: String? = null,
    val isIncludeSubIssues: Boolean = false
)
