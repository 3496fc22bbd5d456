package app.errors

/**
 * One file to download for an issue, as stored in the LoadableItem table. groupId is the issue
 * (its ContentGroup); the queue works through the items by groupPrio and itemPrio and skips paused
 * ones. The remaining fields describe the issue for the shelf while it downloads.
 */
data class LoadableItem(
    @JvmField val itemId: String,
    @JvmField val url: String?,
    @JvmField val groupId: String,
    @JvmField var isPaused: Boolean,
    @JvmField var groupPrio: Int?,
    @JvmField var itemPrio: Int,
    @JvmField val type: String?,
    @JvmField val xmlFilePath: String?,
    @JvmField val thumbnailUrl: String?,
    @JvmField val banderoleUrl: String?,
    @JvmField var contentLength: Long?,
    @JvmField val width: Double?,
    @JvmField val height: Double?,
    @JvmField val isOpenFromBackgroundPush: Boolean,
    @JvmField val bezugsArt: String?,
    @JvmField val statsId: String?,
    @JvmField val newsItemCount: Int?,
    @JvmField val pageCount: Int?,
    @JvmField val hasDorlaNor: Boolean?,
    @JvmField val logoUrl: String?,
    @JvmField val issueInfo: List<String>?,
)
{

    // The names the download queue and the parser use; each reads (and writes) the column it names.

    /** The item's own id ([itemId]). */
    val id: String
        get() = itemId

    /** The item's own id ([itemId]), as the download log prints it. */
    fun id(): String = itemId

    /** The issue the item belongs to: its group ([groupId]). */
    val issueId: String
        get() = groupId

    /** Path of the item's XML file inside the unpacked download ([xmlFilePath]). */
    val xmlPath: String?
        get() = xmlFilePath

    /** The item's place within its issue ([itemPrio]). */
    var queuePosition: Int
        get() = itemPrio
        set(value) {
            itemPrio = value
        }

    /** The priority of the item's issue in the queue, lowest first ([groupPrio]). */
    var priority: Int?
        get() = groupPrio
        set(value) {
            groupPrio = value
        }

    /** The downloaded size in bytes, null while the item is not downloaded ([contentLength]). */
    val size: Long?
        get() = contentLength

    var paused: Boolean
        get() = isPaused
        set(value) {
            isPaused = value
        }

    /** Whether the issue was opened from a background push ([isOpenFromBackgroundPush]). */
    val background: Boolean
        get() = isOpenFromBackgroundPush
}
