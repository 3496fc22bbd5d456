/*
 * Immutable keyframe that pairs a fraction with a value of any type and the easing used for it.
 */
package app.animation

import androidx.compose.animation.core.Easing

public data class Keyframe(val fraction:Float , val value:Any, val interpolator:Easing)
