package app.dorlanor;

import rp.Function0;
import y0.e2_2;

/**
 * Both kinds read the state and return its Number as a boxed Float. A non-Number value throws
 * ClassCastException.
 */
public final class FloatStateReader implements Function0 {
    public final int kind;
    public final e2_2 state;

    public FloatStateReader(e2_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            e2_2 observableValue = this.state;
            Object value = observableValue.getValue();
            return Float.valueOf(((Number) value).floatValue());
        }
        e2_2 observableValue = this.state;
        Object value = observableValue.getValue();
        return Float.valueOf(((Number) value).floatValue());
    }
}
