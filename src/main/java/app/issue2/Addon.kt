package app.issue2

/**
 * An add-on (video, slideshow, link, image ...) attached to a page block or an article, as stored
 * in the AddOn table. id is the table's own key (0 until stored); the parser fills the owning
 * issue, block, article and directory fields once it knows where the add-on belongs.
 */
data class Addon(
    @JvmField var id: Int,
    @JvmField var addonId: String?,
    @JvmField var owningIssueId: String?,
    @JvmField var type: String?,
    @JvmField var iconType: String?,
    @JvmField var filename: String?,
    @JvmField var customKey: String?,
    @JvmField var isOffline: Boolean?,
    @JvmField var url: String?,
    @JvmField var bytesOfAddon: Int?,
    @JvmField var directory: String?,
    @JvmField var isExternal: Boolean?,
    @JvmField var blockId: String?,
    @JvmField var blockPageId: String?,
    @JvmField var newsItemId: String?,
    @JvmField var newItemOwnerId: String?,
    @JvmField var description: String?,
    @JvmField var focusPointX: Float?,
    @JvmField var focusPointY: Float?,
)
{

    /** The add-on's file name as some callers spell it: the same value as [filename]. */
    var fileName: String?
        get() = filename
        set(value) {
            filename = value
        }

    /** The image's width in pixels, when the server gives it; not stored in the AddOn table. */
    var width: Int? = null

    /** The image's height in pixels, when the server gives it; not stored in the AddOn table. */
    var height: Int? = null
}
