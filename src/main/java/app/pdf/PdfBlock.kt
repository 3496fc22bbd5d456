/*
 * Gives a block of a page by id, four optional corner coordinates and an optional list of icon
 * resource ids. equals checks the fields in order and returns false at the first one that differs;
 * hashCode mixes the same fields.
 */
package app.pdf

class PdfBlock(
    val blockId: String,
    val topLeftX: Float?,
    val topLeftY: Float?,
    val bottomRightX: Float?,
    val bottomRightY: Float?,
    val addonIconResourceIds: List<Int>?,
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PdfBlock -> false
        blockId != other.blockId -> false
        topLeftX != other.topLeftX -> false
        topLeftY != other.topLeftY -> false
        bottomRightX != other.bottomRightX -> false
        bottomRightY != other.bottomRightY -> false
        addonIconResourceIds != other.addonIconResourceIds -> false
        else -> true
    }

    /**
     * Null coordinates and a null icon list add 0 to the hash, since Kotlin's hashCode on null
     * gives 0.
     */
    override fun hashCode() = blockId.hashCode().times(31)
        .plus(topLeftX.hashCode()).times(31)
        .plus(topLeftY.hashCode()).times(31)
        .plus(bottomRightX.hashCode()).times(31)
        .plus(bottomRightY.hashCode()).times(31)
        .plus(addonIconResourceIds.hashCode())

    override fun toString() =
        "PdfBlock(blockId=$blockId, topLeftX=$topLeftX, topLeftY=$topLeftY, bottomRightX=$bottomRightX, bottomRightY=$bottomRightY, addonIconResourceIds=$addonIconResourceIds)"
}
