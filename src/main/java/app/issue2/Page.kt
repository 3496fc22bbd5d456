/*
 * Holds one page of an issue as its constructor fields, plus two lists that are attached after
 * construction: its sections as Article items and its fragments as NewsItem items. A few read-only
 * properties give the statistics the page number and chapter under other names, with title and
 * section both returning chapter. Equality, hash code and string form are written by hand over the
 * constructor fields only, so the attached lists never affect whether two pages compare equal or
 * how they print.
 */
package app.issue2

class Page(
    val id: String,
    var owningIssueId: String,
    val number: String?,
    val chapter: String?,
    val pageXml: String?,
    val isAdPage: Boolean?,
    val isDoublePage: Boolean?,
    val urlOfPageZip: String?,
    val bytesOfPageZip: Int,
    val thumbnail: String?,
    val width: Double?,
    val height: Double?,
    val pdf: String?,
    val popover: String?,
    val directory: String?,
    var isComplete: Boolean,
    val customKey: String?,
    var subIssueId: String,
) {

    /**
     * Starts empty and is assigned after construction; it is left out of equals, hashCode and
     * toString.
     */
    var pageSections = listOf<Article>()
    @JvmField
    var pageFragments = listOf<NewsItem>()

    // The names the statistics read a page's data by.

    /** The printed page number ([number]). */
    val pageNumber: String?
        get() = number

    /** The section (ressort) the page belongs to ([chapter]). */
    val section: String?
        get() = chapter

    /** The page's section title, as the statistics report it ([chapter]). */
    val title: String?
        get() = chapter

    /**
     * Two pages are equal only when all eighteen constructor fields match; pages with the same
     * fields but different attached lists still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true // reference equality
            (other !is Page) ->
                false // other is not an instance of Page or is null
            else -> {
                // compare all fields
                id == other.id &&
                owningIssueId == other.owningIssueId &&
                number == other.number &&
                chapter == other.chapter &&
                pageXml == other.pageXml &&
                isAdPage == other.isAdPage &&
                isDoublePage == other.isDoublePage &&
                urlOfPageZip == other.urlOfPageZip &&
                bytesOfPageZip == other.bytesOfPageZip &&
                thumbnail == other.thumbnail &&
                width == other.width &&
                height == other.height &&
                pdf == other.pdf &&
                popover == other.popover &&
                directory == other.directory &&
                isComplete == other.isComplete &&
                customKey == other.customKey &&
                subIssueId == other.subIssueId
            }
        }
    }

    override fun hashCode(): Int {
        // Folds the same eighteen fields as equals, in the same order, multiplying the running
        // value by 31 before adding each one, so equal pages share a hash; Int overflow simply
        // wraps around.
        var result = id.hashCode()
        // owningIssueId and subIssueId are var and feed the hash, so changing one while the page
        // is a key in a HashMap or HashSet leaves it filed under its old hash.
        result = 31 * result + owningIssueId.hashCode()
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (chapter?.hashCode() ?: 0)
        result = 31 * result + (pageXml?.hashCode() ?: 0)
        result = 31 * result + (isAdPage?.hashCode() ?: 0)
        result = 31 * result + (isDoublePage?.hashCode() ?: 0)
        result = 31 * result + (urlOfPageZip?.hashCode() ?: 0)
        // The Int byte count is added as it stands, e.g. 31 * result + 2048 for a 2048-byte zip.
        result = 31 * result + bytesOfPageZip
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (pdf?.hashCode() ?: 0)
        result = 31 * result + (popover?.hashCode() ?: 0)
        result = 31 * result + (directory?.hashCode() ?: 0)
        result = 31 * result + isComplete.hashCode()
        result = 31 * result + (customKey?.hashCode() ?: 0)
        result = 31 * result + subIssueId.hashCode()

        return result
    }

    override fun toString(): String {

        val stringBuilder: StringBuilder = StringBuilder()

        // Prints each constructor field in declaration order, pageXml at full length; null values
        // print as "null" and the attached lists are not shown.
        stringBuilder
            .append("Page(id=")
            .append("$id, ").append("owningIssueId=")
            .append("$owningIssueId, ").append("number=")
            .append("$number, ").append("chapter=")
            .append("$chapter, ").append("pageXml=")
            .append("$pageXml, ").append("isAdPage=")
            .append("$isAdPage, ").append("isDoublePage=")
            .append("$isDoublePage, ").append("urlOfPageZip=")
            .append("$urlOfPageZip, ").append("bytesOfPageZip=")
            .append("$bytesOfPageZip, ").append("thumbnail=")
            .append("$thumbnail, ").append("width=")
            .append("$width, ").append("height=")
            .append("$height, ").append("pdf=")
            .append("$pdf, ").append("popover=")
            .append("$popover, ").append("directory=")
            .append("$directory, ").append("isComplete=")
            .append("$isComplete, ").append("customKey=")
            .append("$customKey, ").append("subIssueId=")
            .append("$subIssueId")
            .append(")")

        return stringBuilder.toString()
    }

}
