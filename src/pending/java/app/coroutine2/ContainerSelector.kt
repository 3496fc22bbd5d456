/*
 * A value key of container type, child count and optional alignments, where equality compares all
 * four fields.
 */
package app.coroutine2

import ui.padding.HorizontalAlignment
import ui.padding.VerticalAlignment

internal data class ContainerSelector(
    val type: ContainerType,
    val numChildren: Int,
    val horizontalAlignment: HorizontalAlignment? = null,
    val verticalAlignment: VerticalAlignment? = null
)
