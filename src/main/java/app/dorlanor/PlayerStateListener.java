/*
 * Consumer that receives a BaseMinifiedPlayerView, gives it the collapse and expand callbacks, and
 * then runs onFinish.
 */
package app.dorlanor;

import app.audio.player.BaseMinifiedPlayerView;
import kotlin.jvm.functions.Function0;

public final class PlayerStateListener implements androidx.core.util.Consumer {
    public final Function0 onFinish;
    public final Function0 onPlayerCollapsed;
    public final Function0 onPlayerExpanded;

    public PlayerStateListener(Function0 onPlayerCollapsed, Function0 onPlayerExpanded, Function0 onFinish) {
        this.onPlayerCollapsed = onPlayerCollapsed;
        this.onPlayerExpanded = onPlayerExpanded;
        this.onFinish = onFinish;
    }

    @Override
    public final void accept(Object obj) {
        BaseMinifiedPlayerView baseMinifiedPlayerView = (BaseMinifiedPlayerView) obj;
        // A null argument throws NullPointerException here, so nothing is set and nothing is run.
        baseMinifiedPlayerView.getClass();
        baseMinifiedPlayerView.setOnPlayerCollapsed(this.onPlayerCollapsed);
        baseMinifiedPlayerView.setOnPlayerExpanded(this.onPlayerExpanded);
        // onFinish runs only after both callbacks are set on the view.
        this.onFinish.invoke();
    }
}
