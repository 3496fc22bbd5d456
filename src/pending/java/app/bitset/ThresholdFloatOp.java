/*
 * FloatUnaryOp that maps its input through the function in state.a and records the result's sign
 * in the state's e and f flags.
 */
package app.bitset;

public final class ThresholdFloatOp implements FloatUnaryOp {
    public final pg.y1_2 state;

    public ThresholdFloatOp(pg.y1_2 state) {
        this.state = state;
    }

    @Override
    public final float apply(float value) {
        // NaN returns 0 without calling the function or changing the flags.
        if (Float.isNaN(value)) {
            return 0.0f;
        }
        pg.y1_2 holder = this.state;
        float floatValue = ((Number) ((rp.l_2) holder.a).invoke(Float.valueOf(value))).floatValue();
        ((y0.f1_2) holder.e).setValue(floatValue > 0.0f);
        ((y0.f1_2) holder.f).setValue(floatValue < 0.0f);
        return floatValue;
    }
}
