package app.article.rows

/**
 * One chip of the group bar on the article-tiles screen: the group's title, the key of the group
 * it jumps to (the group id), its description and whether the reader pinned the group.
 */
data class GroupChip(
    @JvmField val title: String?,
    @JvmField val key: String,
    @JvmField val description: String?,
    @JvmField val isPinned: Boolean,
)
