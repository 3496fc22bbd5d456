/*
 * Holds one page entry of the reader navigation: its id, printed number and thumbnail, its
 * position in the navigation and in its sub-issue, its chapter and the thumbnail scale.
 */
package app.navigation3

data class NavigationPage(
    @JvmField
    val pageId: String,
    @JvmField
    val number: String,
    @JvmField
    val thumbnailUrl: String,
    @JvmField
    val isLastPageInSubissue: Boolean,
    val indexInNavigation: Int,
    val indexInSubissue: Int,
    @JvmField
    val chapterIndex: Int,
    @JvmField
    val thumbnailScaleFactor: Double
) {
    /**
     * Prints under the PDFReaderNavigationPage name, not the class name.
     */
    override fun toString(): String =
        "PDFReaderNavigationPage(pageId=$pageId, number=$number, thumbnailUrl=$thumbnailUrl, isLastPageInSubissue=$isLastPageInSubissue, indexInNavigation=$indexInNavigation, indexInSubissue=$indexInSubissue, chapterIndex=$chapterIndex, thumbnailScaleFactor=$thumbnailScaleFactor)"
}
