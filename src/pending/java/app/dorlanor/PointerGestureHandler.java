package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Kind 0 wraps target, an kotlin.jvm.functions.Function1, in EnsureDeviceLimitContinuation. Any other kind expects target
 * to be an f0.k_2.
 */
public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object target;

    public PointerGestureHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    Object outcome = og.a_2.h(pointerScope, new EnsureDeviceLimitContinuation((kotlin.jvm.functions.Function1) target, null, 0),
                            continuation);
                    // The suspended marker is returned as is so the caller suspends as well. Any
                    // finished result turns into Unit.
                    return outcome != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : outcome;
                }
            default:
                {
                    Object outcome = og.a_2.h(pointerScope, new f0.j_2((f0.k_2) target, null, 0), continuation);
                    return outcome != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : outcome;
                }
        }
    }
}
