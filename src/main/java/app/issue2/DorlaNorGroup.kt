package app.issue2

/**
 * A group of DorlaNor article tiles of one sub-issue, as stored in the DorlaNorGroup table.
 * position is one-based in the order of the DorlaNor XML; the group's tiles are attached in
 * articles after parsing and are not stored with the group.
 */
data class DorlaNorGroup(
    @JvmField val position: Int,
    @JvmField val name: String,
    @JvmField val owningIssueId: String?,
    @JvmField val subIssueId: String?,
) {
    @JvmField
    var articles: List<ArticleTag> = emptyList()
}
