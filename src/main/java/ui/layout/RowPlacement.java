/*
 * Placement block for a single placeable, with three behaviours chosen by mode. Mode 0 centres the
 * placeable horizontally and is used when the hero fills the row. Mode 1 offsets it by
 * contentWidth to the left along x, and any other mode offsets it upward along y, both using
 * absolute placement. The two-argument constructor always selects mode 0.
 */
package ui.layout;

import kotlin.Unit;

import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class RowPlacement implements Function1 {
    public final int mode;
    public final Placeable heroPlaceable;
    public final int contentWidth;

    /**
     * Note the argument order: contentWidth comes first, then mode, then the placeable.
     */
    public RowPlacement(int i, int mode, Placeable placeable) {
        this.mode = mode;
        this.heroPlaceable = placeable;
        this.contentWidth = i;
    }

    public RowPlacement(int i, Placeable placeable) {
        this.mode = 0;
        this.contentWidth = i;
        this.heroPlaceable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    androidx.compose.ui.Alignment.Horizontal horizontal = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
                    PlacementScope $this$layout = (PlacementScope) obj;
                    int x = 0;
                    // The alignment is fixed to center, so only that branch runs
                    if (!horizontal.equals(androidx.compose.ui.Alignment.Companion.getStart())) {
                        if (horizontal.equals(horizontal)) {
                            // Centring within contentWidth: 1000 and a hero of 900 give x = 50. A
                            // hero wider than contentWidth gets a negative x and overflows both
                            // sides equally.
                            x = (this.contentWidth - this.heroPlaceable.getWidth()) / 2;
                        } else if (horizontal.equals(androidx.compose.ui.Alignment.Companion.getEnd())) {
                            x = this.contentWidth - this.heroPlaceable.getWidth();
                        }
                    }
                    $this$layout.placeRelative(this.heroPlaceable, x, 0, 0f);
                    break;
                }
            case 1:
                {
                    PlacementScope $this$layout = (PlacementScope) obj;
                    // place, unlike placeRelative, is not mirrored in right-to-left layouts, so
                    // this shift stays on the left side.
                    $this$layout.place(this.heroPlaceable, -this.contentWidth, 0, 0f);
                    break;
                }
            default:
                {
                    PlacementScope $this$layout = (PlacementScope) obj;
                    // Any mode other than 0 and 1 lands here and shifts the placeable upward by
                    // contentWidth, so that value is used as a vertical distance.
                    $this$layout.place(this.heroPlaceable, 0, -this.contentWidth, 0f);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
