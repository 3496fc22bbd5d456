/*
 * Places leading, middle and trailing content in a row of the given height. Leading sits at the
 * spacing offset, and trailing sits at the far bound less its t and the margin. The middle start
 * comes from config and is shifted away from its neighbours.
 */
package app.ui.theme

class ContentPlacer(val leading: l2.d1_2, val spacing: Int, val height: Int, val middle: l2.d1_2, val trailing: l2.d1_2, val constraints: Long, val trailingMargin: Int, val config: u0.y1_2) : Function1<l2.c1_2, Unit> {
    override fun invoke(scope: l2.c1_2) {
        val leading = leading
        l2.c1_2.i(scope, leading, spacing, (height - leading.u) / 2)
        val leadingWidth = scope.j0(u0.g_2.c).coerceAtLeast(leading.t)
        val trailingWidth = trailing.t
        val measuredCenter = middle.t
        val desiredStart = config.c.a(measuredCenter, i3.a_2.h(constraints), i3.m.Ltr)
        // Push the middle content clear of the leading or trailing content when they overlap
        var finalStart = if (desiredStart < leadingWidth) {
            // Example: a start of 10, a leading width of 40 and a spacing of 8 give 48, which is
            // the leading width plus the spacing.
            desiredStart + (leadingWidth - desiredStart + spacing)
        } else if (measuredCenter + desiredStart > i3.a_2.h(constraints) - trailingWidth) {
            // Example: bound 300, trailing 50, middle t 100 and start 180 end at 280, past 250, so
            // the start becomes 180 - 30 - 8 = 142.
            desiredStart + ((i3.a_2.h(constraints) - trailingWidth) - (measuredCenter + desiredStart) - spacing)
        } else {
            desiredStart
        }
        val arrangement = config.b
        val middle = middle
        l2.c1_2.i(scope, middle, finalStart, if (arrangement == j0.g_2.e) {
            (height - middle.u) / 2
        } else if (arrangement == j0.g_2.d) {
            height - middle.u
        } else {
            0
        })
        l2.c1_2.i(scope, trailing, i3.a_2.h(constraints) - trailingWidth - trailingMargin, (height - trailing.u) / 2)
    }
}
