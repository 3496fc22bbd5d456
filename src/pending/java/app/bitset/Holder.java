/*
 * Keeps a replaceable a0.y_2 source beside the shared q1_2.c UnitScaleElement.
 */
package app.bitset;

import app.bitset.q1_2;

public final class Holder {
    public final UnitScaleElement defaultDensity = q1_2.c;
    public a0.y_2 source;

    public Holder(a0.y_2 source) {
        this.source = source;
    }
}
