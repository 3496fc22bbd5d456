package app.model2

import kotlinx.serialization.Serializable

/**
 * id and newsItemId have no defaults, so decoding fails if either key is missing.
 */
@Serializable
data class BookmarkItem (
    val id: String?,
    val issueDate: String? = null,
    val issueId: Int? = null,
    val issueRessort: String? = null,
    val issueTitle: String? = null,
    val linkCount: Int? = null,
    val newsItemId: Int,
    val newsItemLead: String? = null,
    val newsItemTitle: String? = null,
    val pageId: Int? = null,
    val slideshowCount: Int? = null,
    val videoCount: Int? = null,
)
