/*
 * Kotlin Function0 that writes the stored float, boxed as a Dp, into the stored MutableState each
 * time it is invoked and returns Unit.
 */
package app.dorlanor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DpStateSetter implements Function0 {
    public final float value;
    public final androidx.compose.runtime.MutableState state;

    public DpStateSetter(float value, androidx.compose.runtime.MutableState state) {
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A new androidx.compose.ui.unit.Dp wrapping the same value is built on every call.
        androidx.compose.ui.unit.Dp size = (androidx.compose.ui.unit.Dp) DpBoxKt.boxDp(this.value);
        this.state.setValue(size);
        return Unit.INSTANCE;
    }
}
