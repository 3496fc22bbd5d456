/*
 * Mutable serializable archive search result holding page data, a search id and an article list;
 * every field is optional and nullable, and list entries may be null too.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveCriteriaResponse (
        var archivePage: ArchivePage? = null,
        var psSearchId: String? = null,
        var archiveArticleList: List<ResponseArchiveArticle?>? = null) {

    companion object
}
