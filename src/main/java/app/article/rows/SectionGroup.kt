package app.article.rows

/**
 * One group of an issue section on the article screen: its header (title, optional header image
 * and description) and the rows of tiles below it. [opened] marks a group the reader pinned;
 * [showDivider] is false for the last group.
 */
data class SectionGroup(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val headerImage: String?,
    @JvmField val tiles: List<Any?>,
    @JvmField val showDivider: Boolean = true,
    @JvmField val description: String? = null,
    @JvmField val opened: Boolean = false,
)
