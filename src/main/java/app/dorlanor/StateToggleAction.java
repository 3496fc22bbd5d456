/*
 * Function0 bound to one MutableState, whose invoke writes to or reads from that state according
 * to kind. Kinds 0, 2 and 4 store false, kind 3 stores true, kind 1 flips the current Boolean, and
 * any kind outside 0 to 7 stores null. Kind 5 wraps the stored Function1 in a
 * LazyListIntervalContent, kind 6 invokes the stored Function0 and returns its result, and kind 7
 * returns the stored value as a List.
 */
package app.dorlanor;

import java.util.List;

import androidx.compose.runtime.State;

public final class StateToggleAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public StateToggleAction(androidx.compose.runtime.MutableState state, int kind) {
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
                    androidx.compose.runtime.MutableState state = this.state;
                    // The cast and unboxing throw on a null or non-Boolean value, so the toggle
                    // only works when the state already holds a Boolean.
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
                return new androidx.compose.foundation.lazy.LazyListIntervalContent((kotlin.jvm.functions.Function1) this.state.getValue());
            case 6:
                return ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
            case 7:
                {
                    State state = this.state;
                    return state != null ? (List) state.getValue() : null;
                }
            default:
                this.state.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
