package app.ui.theme

/**
 * Moves the animatable to size. It returns at once when the current value already equals size, and
 * snaps without animating when animate is false.
 */
suspend fun animateSize(animatable: androidx.compose.animation.core.Animatable, size: Float, animate: Boolean, overrideSpec: androidx.compose.foundation.interaction.Interaction?) {
    if (androidx.compose.ui.unit.Dp.b((animatable.e.value as androidx.compose.ui.unit.Dp).value, size)) {
        return
    }
    if (!animate) {
        animatable.snapTo(androidx.compose.ui.unit.Dp(size))
        return
    }
    val t = (animatable.e.value as androidx.compose.ui.unit.Dp).value
    val animationSpec: Any? = if (androidx.compose.ui.unit.Dp.b(t, 0f)) {
        androidx.compose.foundation.interaction.PressInteraction.Press(0L)
    } else if (androidx.compose.ui.unit.Dp.b(t, 0f)) {
        androidx.compose.foundation.interaction.HoverInteraction.Enter()
    } else if (androidx.compose.ui.unit.Dp.b(t, 0f)) {
        androidx.compose.foundation.interaction.FocusInteraction.Focus()
    } else {
        null
    }
    val spec = v0.h_2.a
    val defaultSpec = v0.h_2.b
    val spec2 = v0.h_2.c
    // A given interaction picks the spec; without one the spec follows the current value
    val finalSpec: androidx.compose.animation.core.TweenSpec? = if (overrideSpec != null) {
        if (overrideSpec is androidx.compose.foundation.interaction.PressInteraction.Press || overrideSpec is androidx.compose.foundation.interaction.DragInteraction.Start || overrideSpec is androidx.compose.foundation.interaction.HoverInteraction.Enter || overrideSpec is androidx.compose.foundation.interaction.FocusInteraction.Focus) {
            spec
        } else {
            null
        }
    } else if (animationSpec != null) {
        if (animationSpec is androidx.compose.foundation.interaction.PressInteraction.Press || animationSpec is androidx.compose.foundation.interaction.DragInteraction.Start) {
            defaultSpec
        } else if (animationSpec is androidx.compose.foundation.interaction.HoverInteraction.Enter) {
            spec2
        } else if (animationSpec is androidx.compose.foundation.interaction.FocusInteraction.Focus) {
            defaultSpec
        } else {
            null
        }
    } else {
        null
    }
    // With no spec chosen, the value is set directly rather than animated.
    if (finalSpec != null) {
        animatable.animateTo(androidx.compose.ui.unit.Dp(size), finalSpec)
    } else {
        animatable.snapTo(androidx.compose.ui.unit.Dp(size))
    }
}
