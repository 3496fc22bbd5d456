package ui.layout;

import kotlin.Unit;

import l2.c1_2;
import l2.d1_2;

import rp.l_2;

/**
 * Placement step chosen by mode. Mode 0 places the hero horizontally within contentWidth, 1 shifts
 * it left by contentWidth, and any other value shifts it up by contentWidth.
 */
public final class RowPlacement implements l_2 {
    public final int mode;
    public final d1_2 heroPlaceable;
    public final int contentWidth;

    public RowPlacement(int i, int mode, d1_2 placeable) {
        this.mode = mode;
        this.heroPlaceable = placeable;
        this.contentWidth = i;
    }

    /**
     * This constructor always selects mode 0.
     */
    public RowPlacement(int i, d1_2 placeable) {
        this.mode = 0;
        this.contentWidth = i;
        this.heroPlaceable = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    o1.f_2 horizontal = o1.b_2.G;
                    c1_2 $this$layout = (c1_2) obj;
                    int x = 0;
                    // The alignment is fixed to center, so only that branch runs
                    if (!horizontal.equals(o1.b_2.F)) {
                        if (horizontal.equals(horizontal)) {
                            // Example: contentWidth 1000 and a 450-wide hero give x = 275. A hero
                            // wider than the content gets a negative x.
                            x = (this.contentWidth - this.heroPlaceable.t) / 2;
                        } else if (horizontal.equals(o1.b_2.H)) {
                            x = this.contentWidth - this.heroPlaceable.t;
                        }
                    }
                    c1_2.i($this$layout, this.heroPlaceable, x, 0);
                    break;
                }
            case 1:
                {
                    c1_2 $this$layout = (c1_2) obj;
                    c1_2.g($this$layout, this.heroPlaceable, -this.contentWidth, 0);
                    break;
                }
            default:
                {
                    c1_2 $this$layout = (c1_2) obj;
                    c1_2.g($this$layout, this.heroPlaceable, 0, -this.contentWidth);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
