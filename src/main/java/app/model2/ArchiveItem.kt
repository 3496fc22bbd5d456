package app.model2

import kotlinx.serialization.Serializable

/**
 * The body of an archive search (classic or semantic): which result page, how many articles per
 * page, and the search criteria. The search fills page, pageSize and criteria after building it.
 */
@Serializable
data class ArchiveItem(
    var page: Int = 0,
    var pageSize: Int = 1,
    var criteria: ArchiveCriteria? = null,
)
