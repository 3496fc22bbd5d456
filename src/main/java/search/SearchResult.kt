package search

data class SearchResult(
    val issueId: String,
    val issueTitle: String,
    val issueDate: String,
    val newsItemId: String?,
    val pageId: String?,
    val searchHeader: String,
    val searchText: String
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var selected = false
}
