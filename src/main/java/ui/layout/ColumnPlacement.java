/*
 * Placement block for a shelf row. It puts a hero placeable centred inside the span of columns
 * that the hero covers, then lays out the remaining placeables left to right after that span.
 * ItemsMeasurePolicy builds it with the span, the hero width, the available width, the spacing and
 * the measured tail placeables.
 */
package ui.layout;

import kotlin.Unit;

import java.util.ArrayList;

import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class ColumnPlacement implements Function1 {
    public final int heroSpan;
    public final int heroWidthPx;
    public final int availableWidth;
    public final Placeable heroPlaceable;
    public final int standardSpacing;
    public final ArrayList $placeables$inlined;

    public ColumnPlacement(int i, int i2, int i3, Placeable placeable, int i4, ArrayList arrayList) {
        this.heroSpan = i;
        this.heroWidthPx = i2;
        this.availableWidth = i3;
        this.heroPlaceable = placeable;
        this.standardSpacing = i4;
        this.$placeables$inlined = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        androidx.compose.ui.Alignment.Horizontal horizontal = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
        PlacementScope $this$layout = (PlacementScope) obj;
        int x = 0;
        // The alignment is fixed to center, so only that branch runs
        if (!horizontal.equals(androidx.compose.ui.Alignment.Companion.getStart())) {
            if (horizontal.equals(horizontal)) {
                // Centres the hero within its span: a span of 466 and a hero width of 450 give x =
                // 8.
                x = (this.heroSpan - this.heroWidthPx) / 2;
            } else if (horizontal.equals(androidx.compose.ui.Alignment.Companion.getEnd())) {
                x = this.availableWidth - this.heroSpan;
            }
        }
        $this$layout.placeRelative(this.heroPlaceable, x, 0, 0f);
        // Tails start one spacing past the span, not past the hero's own width, so they line up
        // with the regular column grid.
        int xPosition = this.heroSpan + this.standardSpacing;
        for (Object item : this.$placeables$inlined) {
            Placeable p = (Placeable) item;
            // Each tail is bottom-aligned with the hero: a tail 50 px shorter than the hero is
            // placed at y = 50.
            $this$layout.placeRelative(p, xPosition, this.heroPlaceable.getHeight() - p.getHeight(), 0f);
            xPosition += p.getWidth() + this.standardSpacing;
        }
        return Unit.INSTANCE;
    }
}
