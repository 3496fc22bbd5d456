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
    /** The same ressort with the title before the index, as the reader's page set-up passes them. */
    constructor(firstPageId: String, ressortTitle: String, indexInNavigation: Int) :
        this(firstPageId, indexInNavigation, ressortTitle)

    @JvmField
    var isExpanded: Boolean = false

    override fun toString(): String =
        "PDFReaderNavigationRessort(firstPageId=$firstPageId, indexInNavigation=$indexInNavigation, ressortTitle=$ressortTitle)"
}
