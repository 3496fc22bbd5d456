/*
 * Describes an advertisement page by its size, page id, statistics id, URL and provider id. It
 * passes a pair of the page id and null to the page-document base. Equality and hashing compare
 * all six values, so two ads differ if any one of them does.
 */
package app.pdf


class PdfAdDocument(
    val width: Int,
    val height: Int,
    @JvmField
    val pageId: String,
    val statsId: String,
    @JvmField
    val url: String,
    val providerId: String,
) :
    PageDocumentBase(Pair(pageId, null)) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other is PdfAdDocument &&
            pageId == other.pageId &&
            statsId == other.statsId &&
            url == other.url &&
            providerId == other.providerId &&
            width == other.width &&
            height == other.height -> true

        else -> false
    }

    override fun hashCode() = pageId.hashCode().times(31)
        .plus(statsId.hashCode()).times(31)
        .plus(url.hashCode()).times(31)
        .plus(providerId.hashCode()).times(31)
        .plus(width.hashCode()).times(31)
        .plus(height.hashCode())

    override fun toString() =
        "PDFAdDocument(pageId=$pageId, statsId=$statsId, url=$url, providerId=$providerId, width=$width, height=$height)"
}
