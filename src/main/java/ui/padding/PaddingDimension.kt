/*
 * Holds a padding amount as a Dp plus resource ids. Adding two values sums the Dp and joins the id
 * lists, and zero is the empty value.
 */
package ui.padding

import androidx.compose.ui.unit.Dp

data class PaddingDimension(
    val dp: Dp = Dp(0f),
    val resourceIds: List<Int?> = emptyList()
) {
    operator fun plus(rhs: PaddingDimension) = PaddingDimension(
        dp = dp + rhs.dp, resourceIds = resourceIds + rhs.resourceIds
    )

    companion object {
        val zero = PaddingDimension()
    }
}
