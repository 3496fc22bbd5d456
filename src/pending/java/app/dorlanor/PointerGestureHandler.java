/*
 * Pointer input handler that calls og.a_2.h with the pointer scope, a block chosen by kind, and
 * the caller's continuation. Kind 0 wraps target, as rp.l_2, in an EnsureDeviceLimitContinuation;
 * any other kind wraps it, as f0.k_2, in f0.j_2.
 */
package app.dorlanor;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object target;

    public PointerGestureHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(i2.w_2 pointerScope, hp.c_2 continuation) {
        switch (kind) {
            case 0:
                {
                    Object outcome = og.a_2.h(pointerScope, new EnsureDeviceLimitContinuation((rp.l_2) target, null, 0),
                            continuation);
                    // COROUTINE_SUSPENDED is returned unchanged; any other result becomes
                    // dp.z_2.a.
                    return outcome != ip.a_2.COROUTINE_SUSPENDED ? dp.z_2.a : outcome;
                }
            default:
                {
                    Object outcome = og.a_2.h(pointerScope, new f0.j_2((f0.k_2) target, null, 0), continuation);
                    return outcome != ip.a_2.COROUTINE_SUSPENDED ? dp.z_2.a : outcome;
                }
        }
    }
}
