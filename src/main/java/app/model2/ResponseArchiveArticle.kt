package app.model2

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One hit of an archive search ([ArchiveCriteriaResponse.archiveArticleList]): the article and the
 * issue it appeared in. A page (or pdfPage) of 0 means none.
 */
@Serializable
data class ResponseArchiveArticle(
    val id: Long = 0,
    val issueName: String? = null,
    val date: String? = null,
    val page: Int = 0,
    val pdfPage: Int = 0,
    val title: String? = null,
    val text: String? = null,
    val isAccessible: Boolean = false,
) {
    /** Set by the search once the hit's issue is known to be stored on the device; not sent. */
    @Transient
    var isLoaded: Boolean = false
}
