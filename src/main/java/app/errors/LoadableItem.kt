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
