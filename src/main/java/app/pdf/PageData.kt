/*
 * Holds one page of a PDF reader: its id, a numeric page type, the PDF file, an optional thumbnail
 * and the page size. It also holds a list of blocks that is set after construction. Equality,
 * hashing and the text form are written by hand and cover only the six constructor values.
 */
package app.pdf

import util.IntHashUtils
import java.io.File

class PageData(
    @JvmField
    val pageId: String,
    @JvmField
    val pageType: Int,
    @JvmField
    val pdf: File,
    @JvmField
    val thumbnail: File?,
    @JvmField
    val width: Int,
    @JvmField
    val height: Int,
) {
    /**
     * Starts empty and is left out of equals and hashCode, so two pages with different blocks
     * still compare equal.
     */
    var blocks: List<PdfBlock> = listOf()
    override fun equals(other: Any?) = when {
        this === other -> true
        other is PageData &&
            pageId == other.pageId &&
            pageType == other.pageType &&
            pdf == other.pdf &&
            thumbnail == other.thumbnail &&
            width == other.width &&
            height == other.height -> true

        else -> false
    }

    override fun hashCode() = pageId.hashCode().times(31)
        .plus(IntHashUtils.hashOf(pageType)).times(31)
        .plus(pdf.hashCode()).times(31)
        .plus(thumbnail.hashCode()).times(31)
        .plus(width.hashCode()).times(31)
        .plus(height.hashCode())

    override fun toString(): String {
        val pageTypeName = when (pageType) {
            1 -> "DEFAULT"
            2 -> "FIRST"
            3 -> "LAST"
            4 -> "DOUBLEPAGE_LEFT"
            5 -> "DOUBLEPAGE_RIGHT"
            else -> "null"
        }
        return "PageData(pageId=$pageId, pageType=$pageTypeName, pdf=$pdf, thumbnail=$thumbnail, width=$width, height=$height)"
    }
}
