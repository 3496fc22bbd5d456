/*
 * Builds a g0.d0_2 from a SelectPageAction carrying flags, RefreshAction kinds 0 and 1, and
 * ModifierActionHandler kind 0, then runs it through og.a_2.h with the pointer scope and
 * continuation. Kind 0 turns each Float it receives into a u1.a_2 with x set to 0 before handler
 * sees it.
 */
package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.playback.PlaybackStateHolder;

public final class PointerTapHandler implements PointerInputEventHandler {
    public final PlaybackStateHolder pointerModifier;
    public final int flags;
    public final rp.p_2 handler;

    public PointerTapHandler(PlaybackStateHolder pointerModifier, int i, rp.p_2 function2) {
        this.pointerModifier = pointerModifier;
        flags = i;
        handler = function2;
    }

    @Override
    public final Object invoke(i2.w_2 p1, hp.c_2 p2) {
        var onPointerInputDisposeCallback = new SelectPageAction(pointerModifier, flags);
        var effect = new RefreshAction(pointerModifier, 0);
        var onDispatchCallback = new RefreshAction(pointerModifier, 1);
        var action = new ModifierActionHandler(0, handler);

        var result = g0.g0_2.a;

        var pointerInputEffectRunner = new g0.d0_2(onPointerInputDisposeCallback, action, effect, onDispatchCallback, null);
        Object pointerInputEffect = og.a_2.h(p1, pointerInputEffectRunner, p2);
        var unit = dp.z_2.a;
        var suspended = ip.a_2.COROUTINE_SUSPENDED;
        // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so invoke returns only
        // one of those two values.
        if (pointerInputEffect != suspended) {
            pointerInputEffect = unit;
        }
        if (pointerInputEffect == suspended) {
            return pointerInputEffect;
        }
        return unit;
    }
}
