/*
 * Reads a Compose State and returns its value as a boxed Float. Kind is stored, but both branches
 * do the same work, so every kind gives the same result.
 */
package app.dorlanor;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.State;

public final class FloatStateReader implements Function0 {
    public final int kind;
    public final State state;

    public FloatStateReader(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A value that is not a Number throws ClassCastException, and a null value throws
        // NullPointerException.
        if (this.kind != 0) {
            State observableValue = this.state;
            Object value = observableValue.getValue();
            return Float.valueOf(((Number) value).floatValue());
        }
        State observableValue = this.state;
        Object value = observableValue.getValue();
        return Float.valueOf(((Number) value).floatValue());
    }
}
