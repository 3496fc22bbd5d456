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
    @JvmField val issueTitle: String?,
    @JvmField val issueDate: String?,
    @JvmField val serverId: String?,
    @JvmField val pageId: String?,
    @JvmField val pageNumber: String?,
    @JvmField val pageThumbnailUrl: String?,
    @JvmField val chapterTitle: String?,
    @JvmField val addonCount: Int?,
    @JvmField val addonLinkCount: Int?,
    @JvmField val addonSlideshowCount: Int?,
    @JvmField val addonVideoCount: Int?,
) {
    /** Whether the bookmark's issue is on the device, so the article opens without a connection. */
    @JvmField
    var isIssueAvailable: Boolean = false
}
