/*
 * Pairs x and y property names with a list of path data and one easing, as a kind of
 * PropertyValuesHolder.
 */
package app.animation

import androidx.compose.animation.core.Easing

public data class PropertyValuesHolder2D(val xPropertyName: String, val yPropertyName: String, val pathData: List<Any?>, val interpolator: Easing) : PropertyValuesHolder()
