package app.playback;

import app.lazy.u_2;

import rp.p_2;

import y0.b1_2;
import y0.f1_2;

/**
 * Holds a float progress value and two nullable state values; reset() clears them.
 */
public final class PlaybackStateHolder {

    public final u_2 repository;
    public final p_2 scope;

    public final b1_2 progress;
    public final f1_2 selectedState;
    public final f1_2 pendingState;

    public PlaybackStateHolder(u_2 repository, p_2 scope) {
        this.repository = repository;
        this.scope = scope;
        // Progress starts at zero and both state values start null, the same values that reset()
        // restores.
        this.progress = new b1_2(0f);
        this.selectedState = y0.p_2.t(null);
        this.pendingState = y0.p_2.t(null);
    }

    public final void reset() {
        selectedState.setValue(null);
        pendingState.setValue(null);
        progress.k(0f);
    }
}
