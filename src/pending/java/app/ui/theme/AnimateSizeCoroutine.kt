/*
 * Brings a holder's float value to a target size. Nothing happens when the value already matches.
 * When animation is off, e takes the target. Otherwise c takes the target with a chosen spec, and
 * e takes it instead when no spec is chosen.
 */
package app.ui.theme

suspend fun animateSize(animatable: a0.d_2, size: Float, animate: Boolean, overrideSpec: h0.h_2?) {
    if (i3.f_2.b((animatable.e.value as i3.f_2).t, size)) {
        return
    }
    if (!animate) {
        animatable.e(i3.f_2(size))
        return
    }
    val t = (animatable.e.value as i3.f_2).t
    val animationSpec: Any? = if (i3.f_2.b(t, 0f)) {
        h0.k_2(0L)
    } else if (i3.f_2.b(t, 0f)) {
        h0.f_2()
    } else if (i3.f_2.b(t, 0f)) {
        h0.d_2()
    } else {
        null
    }
    val spec = v0.h_2.a
    val defaultSpec = v0.h_2.b
    val spec2 = v0.h_2.c
    // A given interaction picks the spec; without one the spec follows the current value
    val finalSpec: a0.z1_2? = if (overrideSpec != null) {
        // Any of the four listed override kinds yields spec. An override of any other kind gives
        // no spec, and the value-based choice below is then never consulted.
        if (overrideSpec is h0.k_2 || overrideSpec is h0.b_2 || overrideSpec is h0.f_2 || overrideSpec is h0.d_2) {
            spec
        } else {
            null
        }
    } else if (animationSpec != null) {
        if (animationSpec is h0.k_2 || animationSpec is h0.b_2) {
            defaultSpec
        } else if (animationSpec is h0.f_2) {
            spec2
        } else if (animationSpec is h0.d_2) {
            defaultSpec
        } else {
            null
        }
    } else {
        null
    }
    if (finalSpec != null) {
        animatable.c(i3.f_2(size), finalSpec)
    } else {
        animatable.e(i3.f_2(size))
    }
}
