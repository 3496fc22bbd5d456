package app.issue2

/**
 * One block of a page (an article area) as stored in the Block table: where it sits on the page
 * (coords and the bounding box), which news item it belongs to and whether it is the item's first
 * block. The parser starts it with an empty items list and appends the block's child elements.
 */
data class Article(
    @JvmField var id: String?,
    @JvmField var pageId: String?,
    @JvmField var owningIssueId: String?,
    @JvmField var type: String?,
    @JvmField var coords: String?,
    @JvmField var isFirstBlock: Boolean?,
    @JvmField var assignedNewsItem: String?,
    @JvmField var polygonSides: Int?,
    @JvmField var blockHeight: Float?,
    @JvmField var blockTopLeftX: Float?,
    @JvmField var blockTopLeftY: Float?,
    @JvmField var blockBottomRightX: Float?,
    @JvmField var blockBottomRightY: Float?,
) {
    @JvmField
    var items: MutableList<Any> = ArrayList()

    /** The add-ons of this block, filled in when its page is loaded. */
    @JvmField
    var addOns: List<Addon> = emptyList()

    /**
     * The polygon corners read from [coords] while the page is parsed; only their count and the
     * bounding values below are stored.
     */
    @JvmField
    var points: MutableList<PolygonPoint> = ArrayList()

    // The names the page parser uses; each reads (and writes) the column it names.

    /** The polygon as comma separated x,y pairs ([coords]). */
    var coordinates: String?
        get() = coords
        set(value) {
            coords = value
        }

    /** The number of polygon corners ([polygonSides]). */
    var pointCount: Int?
        get() = polygonSides
        set(value) {
            polygonSides = value
        }

    /** The block's height ([blockHeight]). */
    var height: Float?
        get() = blockHeight
        set(value) {
            blockHeight = value
        }

    /** x of the block's top point ([blockTopLeftX]). */
    var topX: Float?
        get() = blockTopLeftX
        set(value) {
            blockTopLeftX = value
        }

    /** y of the block's top point ([blockTopLeftY]). */
    var topY: Float?
        get() = blockTopLeftY
        set(value) {
            blockTopLeftY = value
        }

    /** x of the block's right point ([blockBottomRightX]). */
    var rightX: Float?
        get() = blockBottomRightX
        set(value) {
            blockBottomRightX = value
        }

    /** y of the block's right point ([blockBottomRightY]). */
    var rightY: Float?
        get() = blockBottomRightY
        set(value) {
            blockBottomRightY = value
        }
}
