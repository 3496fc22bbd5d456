package app.navigation3

data class NavigationRessort(
    @JvmField
    val firstPageId: String,
    @JvmField
    val indexInNavigation: Int,
    @JvmField
    val ressortTitle: String
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    @JvmField
    var isExpanded: Boolean = false

    override fun toString(): String =
        "PDFReaderNavigationRessort(firstPageId=$firstPageId, indexInNavigation=$indexInNavigation, ressortTitle=$ressortTitle)"
}
