package app.dorlanor;

import java.util.List;

import y0.e2_2;

/**
 * Every kind acts on the same state. Kinds 0, 2 and 4 set false, 1 flips it, 3 sets true, 5 to 7
 * read it, and any other kind clears it to null.
 */
public final class StateToggleAction implements rp.a_2 {
    public final int kind;
    public final y0.w0_2 state;

    public StateToggleAction(y0.w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                {
                    y0.w0_2 state = this.state;
                    // Unboxing throws if state holds null.
                    state.setValue(!(Boolean) state.getValue());
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                return new l0.h_2((rp.l_2) this.state.getValue());
            case 6:
                return ((rp.a_2) this.state.getValue()).invoke();
            case 7:
                {
                    e2_2 state = this.state;
                    // A null state yields null instead of a failed read.
                    return state != null ? (List) state.getValue() : null;
                }
            default:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
