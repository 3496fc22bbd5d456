/*
 * A Glance modifier element that holds one PaddingDimension per edge, keeping left and right
 * separate from start and end.
 */
package ui.padding

import androidx.glance.GlanceModifier

data class PaddingModifier(
    val left: PaddingDimension,
    val start: PaddingDimension,
    val top: PaddingDimension,
    val right: PaddingDimension,
    val end: PaddingDimension,
    val bottom: PaddingDimension
) : GlanceModifier.Element {
}
