package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import app.playback.PlaybackStateHolder;

/**
 * Builds four callbacks on pointerModifier and handler, and runs them through g0.d0_2 via
 * og.a_2.h.
 */
public final class PointerTapHandler implements PointerInputEventHandler {
    public final PlaybackStateHolder pointerModifier;
    public final int flags;
    public final kotlin.jvm.functions.Function2 handler;

    public PointerTapHandler(PlaybackStateHolder pointerModifier, int i, kotlin.jvm.functions.Function2 function2) {
        this.pointerModifier = pointerModifier;
        flags = i;
        handler = function2;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope p1, kotlin.coroutines.Continuation p2) {
        var onPointerInputDisposeCallback = new SelectPageAction(pointerModifier, flags);
        var effect = new RefreshAction(pointerModifier, 0);
        var onDispatchCallback = new RefreshAction(pointerModifier, 1);
        // Kind 0 turns each float passed in into a vertical-only offset before calling handler.
        var action = new ModifierActionHandler(0, handler);

        var result = g0.g0_2.a;

        var pointerInputEffectRunner = new g0.d0_2(onPointerInputDisposeCallback, action, effect, onDispatchCallback, null);
        Object pointerInputEffect = og.a_2.h(p1, pointerInputEffectRunner, p2);
        var unit = kotlin.Unit.INSTANCE;
        var suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Every result other than COROUTINE_SUSPENDED collapses to Unit, so callers only ever see
        // those two values.
        if (pointerInputEffect != suspended) {
            pointerInputEffect = unit;
        }
        if (pointerInputEffect == suspended) {
            return pointerInputEffect;
        }
        return unit;
    }
}
