package app.issue2

/**
 * Equality, hash and toString use only the constructor fields. Two items with different items
 * lists therefore compare equal.
 */
class NewsItem(
    val id: String,
    var owningIssueId: String,
    var ownerId: String,
    val toolbartag: String?,
    val customKey: String?,
    val html: String?,
    val mail: String?,
    val text: String?,
    val title: String?,
    val sharingLink: String?,
    var pageNumber: String?,
    var lead: String?,
    val level: Int?,
    var directory: String?,
    var isBookmarked: Boolean,
    val textChars: Int?,
    var author: String?,
    var tag: String?,
    var sectionId: String?,
    var pageId: String?,
    var isParsedFromSectionXml: Boolean?,
) {

    var items = listOf<Any>()

    /** The add-ons (images, links, videos) of this news item, filled in when it is loaded. */
    var addOns = listOf<Addon>()

    /**
     * Whether the item shows on its page; the parser clears it for items read from a section XML.
     * Not stored.
     */
    var visibleOnPage = true

    /** The article's type as the server gives it, e.g. "opinion"; null when it has none. Not stored. */
    var type: String? = null

    // The names the statistics read a news item's data by.

    /** The id of the page or section that holds this item ([ownerId]). */
    val owner: String
        get() = ownerId

    /** The number of the page the item stands on ([pageNumber]), when it is a whole number. */
    val pageIndex: Int?
        get() = pageNumber?.toIntOrNull()

    /** The id of the page the item stands on ([pageId]); the statistics call it the page name. */
    val pageName: String?
        get() = pageId

    /**
     * Several compared fields are var, such as isBookmarked and ownerId. Changing one after the
     * item is stored in a HashSet or used as a HashMap key changes its hash, so the entry can no
     * longer be found there.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (this === other) -> true // reference equality
            (other !is NewsItem) ->
                false // other is not an instance of NewsItem or is null
            else -> {
                // compare all fields
                id == other.id &&
                owningIssueId == other.owningIssueId &&
                ownerId == other.ownerId &&
                toolbartag == other.toolbartag &&
                customKey == other.customKey &&
                html == other.html &&
                mail == other.mail &&
                text == other.text &&
                title == other.title &&
                sharingLink == other.sharingLink &&
                pageNumber == other.pageNumber &&
                lead == other.lead &&
                level == other.level &&
                directory == other.directory &&
                isBookmarked == other.isBookmarked &&
                textChars == other.textChars &&
                author == other.author &&
                tag == other.tag &&
                sectionId == other.sectionId &&
                pageId == other.pageId &&
                isParsedFromSectionXml == other.isParsedFromSectionXml
            }
        }
    }

    override fun hashCode(): Int {
        // Every field that equals compares also feeds the hash, so equal items get equal hashes. A
        // null field adds 0, and Int overflow wraps. With only id and owningIssueId, hashes 5 and
        // 7 would give 31 * 5 + 7 = 162.
        var result = id.hashCode()
        result = 31 * result + owningIssueId.hashCode()
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + (toolbartag?.hashCode() ?: 0)
        result = 31 * result + (customKey?.hashCode() ?: 0)
        result = 31 * result + (html?.hashCode() ?: 0)
        result = 31 * result + (mail?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (sharingLink?.hashCode() ?: 0)
        result = 31 * result + (pageNumber?.hashCode() ?: 0)
        result = 31 * result + (lead?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (directory?.hashCode() ?: 0)
        result = 31 * result + isBookmarked.hashCode()
        result = 31 * result + (textChars?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (sectionId?.hashCode() ?: 0)
        result = 31 * result + (pageId?.hashCode() ?: 0)
        result = 31 * result + (isParsedFromSectionXml?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {

        // html and text are written out in full, so the result can be as long as the article body.
        val stringBuilder: StringBuilder = StringBuilder()

        stringBuilder
            .append("NewsItem(id=")
            .append("$id, ").append("owningIssueId=")
            .append("$owningIssueId, ").append("ownerId=")
            .append("$ownerId, ").append("toolbartag=")
            .append("$toolbartag, ").append("customKey=")
            .append("$customKey, ").append("html=")
            .append("$html, ").append("mail=")
            .append("$mail, ").append("text=")
            .append("$text, ").append("title=")
            .append("$title, ").append("sharinglink=")
            .append("$sharingLink, ").append("pageNumber=")
            .append("$pageNumber, ").append("lead=")
            .append("$lead, ").append("level=")
            .append("$level, ").append("directory=")
            .append("$directory, ").append("isBookmarked=")
            .append("$isBookmarked, ").append("textChars=")
            .append("$textChars, ").append("author=")
            .append("$author, ").append("tag=")
            .append("$tag, ").append("sectionId=")
            .append("$sectionId, ").append("pageId=")
            .append("$pageId, ").append("isParsedFromSectionXml=")
            .append("$isParsedFromSectionXml")
            .append(")")

        return stringBuilder.toString()
    }

}
