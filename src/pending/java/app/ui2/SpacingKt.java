package app.ui2;

import j0.h1_2;
import j0.t0_2;

import app.ui2.Spacing;

public final class SpacingKt {
    public static Spacing defaultPadding(h1_2 padding, int i) {
        // Bit 0 of the mask means no padding was passed in.
        if ((i & 1) != 0) {
            padding = t0_2.f(0.0f, 8, 4, 0.0f, 9);
        }
        // The second value always uses 6, 0, 6, 0, whatever padding was given.
        float f = 6;
        return new Spacing(padding, new h1_2(f, 0, f, 0));
    }
}
