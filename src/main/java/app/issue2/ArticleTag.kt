package app.issue2

/**
 * One article tile of a DorlaNor group, as stored in the DorlaNorItem table: the news item it
 * shows, its group name and position in the group, and the counts that decide the tile size.
 */
data class ArticleTag(
    @JvmField val newsItemId: String,
    @JvmField val owningIssueId: String?,
    @JvmField val name: String?,
    @JvmField val textChars: Int?,
    @JvmField val hasTitle: Boolean?,
    @JvmField val imageCount: Int?,
    @JvmField val videoCount: Int?,
    @JvmField val webLinkCount: Int?,
    @JvmField val position: Int,
)
