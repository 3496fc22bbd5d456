package ui.layout;

import kotlin.Unit;

import java.util.ArrayList;

import l2.c1_2;
import l2.d1_2;

import rp.l_2;

public final class ColumnPlacement implements l_2 {
    public final int heroSpan;
    public final int heroWidthPx;
    public final int availableWidth;
    public final d1_2 heroPlaceable;
    public final int standardSpacing;
    public final ArrayList $placeables$inlined;

    public ColumnPlacement(int i, int i2, int i3, d1_2 placeable, int i4, ArrayList arrayList) {
        this.heroSpan = i;
        this.heroWidthPx = i2;
        this.availableWidth = i3;
        this.heroPlaceable = placeable;
        this.standardSpacing = i4;
        this.$placeables$inlined = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        o1.f_2 horizontal = o1.b_2.G;
        c1_2 $this$layout = (c1_2) obj;
        int x = 0;
        // The alignment is fixed to center, so only that branch runs
        if (!horizontal.equals(o1.b_2.F)) {
            if (horizontal.equals(horizontal)) {
                // Centers the hero within its slot span, e.g. (466 - 450) / 2 = 8.
                x = (this.heroSpan - this.heroWidthPx) / 2;
            } else if (horizontal.equals(o1.b_2.H)) {
                x = this.availableWidth - this.heroSpan;
            }
        }
        c1_2.i($this$layout, this.heroPlaceable, x, 0);
        // The first regular item starts one gap after the span: 466 + 66 = 532.
        int xPosition = this.heroSpan + this.standardSpacing;
        for (Object item : this.$placeables$inlined) {
            d1_2 p = (d1_2) item;
            // Items are bottom-aligned with the hero: y is the hero height minus the item height.
            c1_2.i($this$layout, p, xPosition, this.heroPlaceable.u - p.u);
            xPosition += p.t + this.standardSpacing;
        }
        return Unit.INSTANCE;
    }
}
