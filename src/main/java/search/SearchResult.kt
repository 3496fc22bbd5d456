/*
 * Holds one search hit with its issue, page and display text.
 */
package search

data class SearchResult(
    val issueId: String,
    @JvmField
    val issueTitle: String,
    @JvmField
    val issueDate: String,
    val newsItemId: String?,
    val pageId: String?,
    @JvmField
    val searchHeader: String,
    @JvmField
    val searchText: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @JvmField
    var selected = false
}
