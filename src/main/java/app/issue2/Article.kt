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
}
