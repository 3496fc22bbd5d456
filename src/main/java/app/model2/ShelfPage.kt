package app.model2

import kotlinx.serialization.Serializable

/**
 * Paging info that comes with a shelf answer, matching the page/size paging of [ShelfIssuesRequest].
 * Every key may be absent.
 */
@Serializable
data class ShelfPage(
    val page: Int? = null,
    val size: Int? = null,
    val totalElements: Long? = null,
    val totalPages: Int? = null,
)
