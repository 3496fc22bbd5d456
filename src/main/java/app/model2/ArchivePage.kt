package app.model2

import kotlinx.serialization.Serializable

/**
 * Paging info of an archive search answer ([ArchiveCriteriaResponse]): the page number (from 0),
 * the number of hits in all and whether more pages follow.
 */
@Serializable
data class ArchivePage(
    val page: Int = 0,
    val total: Int = 0,
    val hasMore: Boolean = false,
)
