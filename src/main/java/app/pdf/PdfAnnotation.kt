/*
 * Marks a link area on a page by its page position, an optional URL and four edges given relative
 * to the page. Two annotations are equal when every value matches, and hashCode combines the same
 * values in a multiply-by-31 chain.
 */
package app.pdf

class PdfAnnotation(
    val pagePosition: Int,
    val url: String?,
    val relativeLeft: Float,
    val relativeTop: Float,
    val relativeRight: Float,
    val relativeBottom: Float,
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        // Floats are compared with compareTo because Float.hashCode works on the bits. NaN
        // therefore matches NaN and 0.0f differs from -0.0f, so equal objects keep equal hashes.
        other is PdfAnnotation &&
            pagePosition == other.pagePosition &&
            url == other.url &&
            relativeLeft.compareTo(other.relativeLeft) == 0 &&
            relativeTop.compareTo(other.relativeTop) == 0 &&
            relativeRight.compareTo(other.relativeRight) == 0 &&
            relativeBottom.compareTo(other.relativeBottom) == 0 -> true

        else -> false
    }

    override fun hashCode() = pagePosition.hashCode().times(31).plus(url.hashCode()).times(31)
        .plus(relativeLeft.hashCode()).times(31)
        .plus(relativeTop.hashCode()).times(31)
        .plus(relativeRight.hashCode()).times(31)
        .plus(relativeBottom.hashCode())

    override fun toString() =
        "PDFAnnotation(pagePosition=$pagePosition, url=$url, relativeLeft=$relativeLeft, relativeTop=$relativeTop, relativeRight=$relativeRight, relativeBottom=$relativeBottom)"
}
