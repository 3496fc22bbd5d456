package app.ui.theme

class ContentPlacer(val leading: androidx.compose.ui.layout.Placeable, val spacing: Int, val height: Int, val middle: androidx.compose.ui.layout.Placeable, val trailing: androidx.compose.ui.layout.Placeable, val constraints: Long, val trailingMargin: Int, val config: u0.y1_2) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        val leading = leading
        // Leading content goes at x = spacing, centered vertically. For a height of 56 and a
        // leading height of 24, y = 16.
        androidx.compose.ui.layout.Placeable.PlacementScope.placeRelative(scope, leading, spacing, (height - leading.height) / 2)
        val leadingWidth = scope.j0(u0.g_2.c).coerceAtLeast(leading.width)
        val trailingWidth = trailing.width
        val measuredCenter = middle.width
        val desiredStart = config.c.a(measuredCenter, androidx.compose.ui.unit.Constraints.h(constraints), i3.m.Ltr)
        // Push the middle content clear of the leading or trailing content when they overlap
        var finalStart = if (desiredStart < leadingWidth) {
            // With desiredStart 10, leadingWidth 40 and spacing 8, the start becomes 48, which is
            // leadingWidth plus spacing.
            desiredStart + (leadingWidth - desiredStart + spacing)
        } else if (measuredCenter + desiredStart > androidx.compose.ui.unit.Constraints.h(constraints) - trailingWidth) {
            desiredStart + ((androidx.compose.ui.unit.Constraints.h(constraints) - trailingWidth) - (measuredCenter + desiredStart) + spacing)
        } else {
            desiredStart
        }
        val arrangement = config.b
        val middle = middle
        // Vertical position follows the arrangement: centered for androidx.compose.foundation.layout.Arrangement.Center, bottom-aligned for
        // androidx.compose.foundation.layout.Arrangement.Bottom, otherwise top.
        androidx.compose.ui.layout.Placeable.PlacementScope.placeRelative(scope, middle, finalStart, if (arrangement == androidx.compose.foundation.layout.Arrangement.Center) {
            (height - middle.height) / 2
        } else if (arrangement == androidx.compose.foundation.layout.Arrangement.Bottom) {
            height - middle.height
        } else {
            0
        })
        // Trailing content ends trailingMargin before the right edge of the constraint width and
        // is centered vertically.
        androidx.compose.ui.layout.Placeable.PlacementScope.placeRelative(scope, trailing, androidx.compose.ui.unit.Constraints.h(constraints) - trailingWidth - trailingMargin, (height - trailing.height) / 2)
    }
}
