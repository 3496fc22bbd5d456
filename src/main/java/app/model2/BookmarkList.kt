/*
 * Serializable list of bookmarks, carrying its own id and create and change timestamps as strings.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkList (
    val id: String? = null,
    val changeTime: String? = null,
    val createTime: String? = null,
    val bookmarkItems: List<BookmarkItem>? = null,
) {
    companion object
}
