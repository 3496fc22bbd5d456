/*
 * Serializable paged request for shelf issues; by default it asks for page 0 with a size of 1.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ShelfIssuesRequest (
    val page: Int = 0,
    val size: Int = 1,
    val criteria: ShelfIssuesRequestCriteria? = null,
) {
    companion object
}
