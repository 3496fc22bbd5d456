package app.errors

/**
 * A download group as stored in the ContentGroup table: one issue (groupId is its id) with the
 * total size of its files, its publication date and its mutation. LoadableItem rows point at it
 * through groupId and are deleted with it.
 */
data class ContentGroup(
    @JvmField val groupId: String,
    @JvmField val totalBytes: Long?,
    @JvmField val pubDate: String?,
    @JvmField val mutation: String?,
)
{
    /**
     * Size first, as the DAO and the archive mapping call it. groupId is the table's NOT NULL key,
     * so a row always has one.
     */
    constructor(totalBytes: Long?, groupId: String?, pubDate: String?, mutation: String?) :
        this(requireNotNull(groupId) { "ContentGroup without groupId" }, totalBytes, pubDate, mutation)
}
