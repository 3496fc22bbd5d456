/*
 * No-argument callback that sends a fixed singleton to onAction. Kind 0 sends
 * DrawerSubtitleContinuation.INSTANCE and any other kind sends ShelfAction.INSTANCE; the callback
 * returns dp.z_2.a either way.
 */
package app.dorlanor;

import app.fenlatro.ShelfAction;

public final class EventDispatcher implements rp.a_2 {
    public final int kind;
    public final rp.l_2 onAction;

    public EventDispatcher(rp.l_2 onAction, int kind) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        rp.l_2 onAction = this.onAction;
        switch (kind) {
            case 0:
                {
                    onAction.invoke(DrawerSubtitleContinuation.INSTANCE);
                    break;
                }
            default:
                {
                    onAction.invoke(ShelfAction.INSTANCE);
                    break;
                }
        }
        return dp.z_2.a;
    }
}
