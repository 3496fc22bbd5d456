/*
 * One-argument Kotlin function whose kind decides what the state object is and what invoke does
 * with it. Kind 0 stores a Boolean in a MutableState, kind 1 resumes a CancellableContinuation
 * with Unit, kind 2 passes a flag to a PointerInteropFilter, and any other kind cancels a
 * Recomposer. Every kind returns Unit.
 */
package app.dorlanor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueCallback2 implements Function1 {
    public final int kind;
    public Object state;

    /**
     * The no-argument form selects kind 2 with state null. Until the public state field is
     * assigned, invoke does nothing beyond unboxing its argument.
     */
    public ValueCallback2() {
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                bool.getClass();
                ((androidx.compose.runtime.MutableState) this.state).setValue(bool);
                return Unit.INSTANCE;
            }
            case 1:
                ((kotlinx.coroutines.CancellableContinuation) this.state).resumeWith(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2: {
                boolean enabled = (Boolean) obj;
                androidx.compose.ui.input.pointer.PointerInteropFilter flagHolder = (androidx.compose.ui.input.pointer.PointerInteropFilter) this.state;
                if (flagHolder != null) {
                    flagHolder.setDisallowIntercept$ui_release(enabled);
                }
                return Unit.INSTANCE;
            }
            default:
                ((androidx.compose.runtime.Recomposer) this.state).cancel();
                return Unit.INSTANCE;
        }
    }

    public ValueCallback2(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }
}
