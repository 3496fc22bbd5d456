package app.dorlanor;

import app.fenlatro.ShelfAction;

/**
 * Kind 0 sends DrawerSubtitleContinuation.INSTANCE to onAction, and every other kind sends
 * ShelfAction.INSTANCE. It always returns Unit.
 */
public final class EventDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onAction;

    public EventDispatcher(kotlin.jvm.functions.Function1 onAction, int kind) {
        this.kind = kind;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.jvm.functions.Function1 onAction = this.onAction;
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
        return kotlin.Unit.INSTANCE;
    }
}
