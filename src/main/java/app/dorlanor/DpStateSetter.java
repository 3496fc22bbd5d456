package app.dorlanor;

import dp.Unit;
import rp.Function0;

public final class DpStateSetter implements Function0 {
    public final float value;
    public final y0.w0_2 state;

    public DpStateSetter(float value, y0.w0_2 state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A new i3.f_2 wrapping the same value is built on every call.
        i3.f_2 size = new i3.f_2(this.value);
        this.state.setValue(size);
        return Unit.INSTANCE;
    }
}
