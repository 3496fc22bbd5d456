/*
 * Function0 that, when invoked, calls reset on the PlaybackStateHolder given at construction and
 * returns Unit. The kind value selects a switch branch, but every branch makes the same reset
 * call, including default for any value outside 0 to 2.
 */
package app.dorlanor;

import app.playback.PlaybackStateHolder;

public final class BackendRepository implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final PlaybackStateHolder holder;

    public BackendRepository(PlaybackStateHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlaybackStateHolder holder = this.holder;
        switch (kind) {
            case 0:
                holder.reset();
                break;
            case 1:
                holder.reset();
                break;
            case 2:
                holder.reset();
                break;
            default:
                holder.reset();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
