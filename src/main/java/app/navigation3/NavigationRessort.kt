package app.navigation3

data class NavigationRessort(
    val firstPageId: String,
    val indexInNavigation: Int,
    val ressortTitle: String
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isExpanded: Boolean = false

    override fun toString(): String =
        "PDFReaderNavigationRessort(firstPageId=$firstPageId, indexInNavigation=$indexInNavigation, ressortTitle=$ressortTitle)"
}
