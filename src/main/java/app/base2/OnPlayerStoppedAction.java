/*
 * Function0 adapter that logs which activity's player stopped, runs the given Runnable and returns
 * Unit.INSTANCE.
 */
package app.base2;

import kotlin.Unit;

public final class OnPlayerStoppedAction implements kotlin.jvm.functions.Function0 {

    public OnPlayerStoppedAction(BaseActivity _Activity, Runnable _Runnable, int _Adapter) {
        kind      = _Adapter;
        player    = _Activity;
        onStopped = _Runnable;
    }

    @Override
    public Object invoke() {
        // Both branches do the same thing, so kind does not change the outcome. An exception
        // thrown by onStopped reaches the caller of invoke.
        switch (kind) {
            case 0: {
                timber.log.Timber.Forest.d("Audio -> onPlayerStopped.run() -> " + player.getClass().getSimpleName());
                onStopped.run();
                break;
            }
            default: {
                timber.log.Timber.Forest.d("Audio -> onPlayerStopped.run() -> " + player.getClass().getSimpleName());
                onStopped.run();
            }
        }
        // Always returns the shared Unit.INSTANCE value.
        return Unit.INSTANCE;
    }

    public final int kind;

    public final BaseActivity player;

    public final Runnable onStopped;

}
