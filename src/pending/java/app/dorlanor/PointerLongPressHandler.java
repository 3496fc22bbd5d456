/*
 * Builds a g0.c0_2 from four callbacks over the shared PlaybackStateHolder and handler, then runs
 * it through og.a_2.h with the pointer scope and continuation. Two of the callbacks are
 * RefreshAction kinds 2 and 3; ModifierActionHandler kind 1 passes u1.a_2 values unchanged to
 * handler.
 */
package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.playback.PlaybackStateHolder;

public final class PointerLongPressHandler implements PointerInputEventHandler {
    public final rp.p_2 handler;
    public final d2.a_2 state;
    public final PlaybackStateHolder pointerModifier;

    public PointerLongPressHandler(d2.a_2 state, PlaybackStateHolder pointerModifier, rp.p_2 handler) {
        this.state = state;
        this.pointerModifier = pointerModifier;
        this.handler = handler;
    }

    @Override
    public final Object invoke(i2.w_2 p1, hp.c_2 p2) {
        a0.p0_2 object;
        object = new a0.p0_2(8, state, pointerModifier);
        RefreshAction onStart = new RefreshAction(pointerModifier, 2);
        RefreshAction onEnd = new RefreshAction(pointerModifier, 3);
        ModifierActionHandler onDrag = new ModifierActionHandler(1, handler);
        float gestureDistance = g0.g0_2.a;
        g0.c0_2 detector = new g0.c0_2(object, onStart, onEnd, onDrag, null);
        // COROUTINE_SUSPENDED from og.a_2.h is passed up unchanged; any other result becomes Unit.
        if (og.a_2.h(p1, detector, p2) == ip.a_2.COROUTINE_SUSPENDED) {
            return ip.a_2.COROUTINE_SUSPENDED;
        }
        return dp.z_2.a;
    }
}
