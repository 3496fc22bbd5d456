package app.navigation3

data class NavigationPage(
    val pageId: String,
    val number: String,
    val thumbnailUrl: String,
    val isLastPageInSubissue: Boolean,
    val indexInNavigation: Int,
    val indexInSubissue: Int,
    val chapterIndex: Int,
    val thumbnailScaleFactor: Double
) {
    /**
     * Prints the name PDFReaderNavigationPage instead of NavigationPage; fields appear in
     * constructor order.
     */
    override fun toString(): String =
        "PDFReaderNavigationPage(pageId=$pageId, number=$number, thumbnailUrl=$thumbnailUrl, isLastPageInSubissue=$isLastPageInSubissue, indexInNavigation=$indexInNavigation, indexInSubissue=$indexInSubissue, chapterIndex=$chapterIndex, thumbnailScaleFactor=$thumbnailScaleFactor)"
}
