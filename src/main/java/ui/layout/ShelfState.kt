/*
 * Holds shelf counts and sizes as Compose snapshot state, so readers recompose when layout code
 * changes them through update after measuring. STATE_SAVER turns the state into a plain list and
 * back for saving.
 */
package ui.layout

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ShelfState(
    width: Dp,
    height: Dp,
    rowCount: Int,
    itemCount: Int
) {

    /**
     * FenlaTroLayout stores its column count here, not a number of rows.
     */
    val rowCountState = mutableIntStateOf(value = rowCount)

    val itemCountState = mutableIntStateOf(value = itemCount)

    val widthState = mutableStateOf(value = width)

    val heightState = mutableStateOf(value = height)

    @JvmField
    val hasChanged = mutableStateOf(value = false)

    fun update(
        itemCount: Int,
        rowCount: Int,
        gapSize: Dp
    ) {
        // the height keeps its current value; only counts and gap size are taken over
        val height = heightState.value
        // Writes only when a count or the gap differs from the stored value, or while hasChanged
        // is still false, so the first call always writes and raises the flag.
        if (itemCount != itemCountState.intValue ||
            rowCount != rowCountState.intValue ||
            gapSize != widthState.value ||
            height != heightState.value ||
            !hasChanged.value
        ) {
            itemCountState.intValue = itemCount
            rowCountState.intValue = rowCount
            // Stores the gap size in widthState, so after any update widthState holds the gap
            // instead of the width given to the constructor.
            widthState.value = gapSize
            heightState.value = height
            hasChanged.value = true
        }

    }

    companion object {
        /** Builds a state from plain dp values, for callers that can't pass Dp. */
        @JvmStatic
        fun create(width: Float, height: Float, rowCount: Int, itemCount: Int): ShelfState =
            ShelfState(width.dp, height.dp, rowCount, itemCount)

        /**
         * Saves width and height as raw dp floats, then the two counts. Restore reads them back by
         * position, so the order must match in both lambdas. hasChanged is not saved, so a
         * restored state starts with it false.
         */
        val STATE_SAVER = listSaver<ShelfState, Any>(
            save = { value ->
                listOf(
                    value.widthState.value.value,
                    value.heightState.value.value,
                    value.rowCountState.intValue,
                    value.itemCountState.intValue
                )
            },
            restore = { list ->
                ShelfState(
                    width = (list[0] as Float).dp,
                    height = (list[1] as Float).dp,
                    rowCount = list[2] as Int,
                    itemCount = list[3] as Int
                )
            }
        )
    }
}
