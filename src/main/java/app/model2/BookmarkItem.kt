/*
 * Serializable record of one bookmarked news item, together with details of the issue and page it
 * belongs to.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkItem (
    @JvmField
    val id: String?,
    @JvmField
    val issueDate: String? = null,
    @JvmField
    val issueId: Int? = null,
    @JvmField
    val issueRessort: String? = null,
    @JvmField
    val issueTitle: String? = null,
    @JvmField
    val linkCount: Int? = null,
    @JvmField
    val newsItemId: Int,
    @JvmField
    val newsItemLead: String? = null,
    @JvmField
    val newsItemTitle: String? = null,
    @JvmField
    val pageId: Int? = null,
    @JvmField
    val slideshowCount: Int? = null,
    @JvmField
    val videoCount: Int? = null,
)
