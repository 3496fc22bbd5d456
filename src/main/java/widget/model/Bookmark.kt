package widget.model

/**
 * A bookmarked article, one row of the Bookmark table: the article, its issue and page, and how
 * many add-ons (links, slideshows, videos) it carries. [isIssueAvailable] is not stored; it is
 * worked out each time the bookmarks are loaded.
 */
data class Bookmark(
    @JvmField val newsItemId: String?,
    @JvmField val newsItemName: String?,
    @JvmField val newsItemLead: String?,
    @JvmField val issueId: String?,
    @JvmField var issueTitle: String?,
    @JvmField var issueDate: String?,
    @JvmField val serverId: String?,
    @JvmField val pageId: String?,
    @JvmField val pageNumber: String?,
    @JvmField val pageThumbnailUrl: String?,
    @JvmField var chapterTitle: String?,
    @JvmField val addonCount: Int?,
    @JvmField val addonLinkCount: Int?,
    @JvmField val addonSlideshowCount: Int?,
    @JvmField val addonVideoCount: Int?,
) {
    /** Whether the bookmark's issue is on the device, so the article opens without a connection. */
    @JvmField
    var isIssueAvailable: Boolean = false

    // The names the bookmark sync uses for the columns it fills from the sub-issue and its channel
    // (the server list hands them back in the same constructor places): each is the same value as
    // the column it names.

    /** The name of the channel the article appeared in ([issueTitle]). */
    var channel: String?
        get() = issueTitle
        set(value) { issueTitle = value }

    /** The channel's date in the database format ([issueDate]). */
    var publicationDate: String?
        get() = issueDate
        set(value) { issueDate = value }

    /** The sub-issue's article type ([chapterTitle]). */
    var articleType: String?
        get() = chapterTitle
        set(value) { chapterTitle = value }
}
