package app.playback;

import app.lazy.u_2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Holds a float progress value and two nullable state values; reset() clears them.
 */
public final class PlaybackStateHolder {

    public final u_2 repository;
    public final Function2 scope;

    public final ParcelableSnapshotMutableFloatState progress;
    public final ParcelableSnapshotMutableState selectedState;
    public final ParcelableSnapshotMutableState pendingState;

    public PlaybackStateHolder(u_2 repository, Function2 scope) {
        this.repository = repository;
        this.scope = scope;
        // Progress starts at zero and both state values start null, the same values that reset()
        // restores.
        this.progress = new ParcelableSnapshotMutableFloatState(0f);
        this.selectedState = y0.p_2.t(null);
        this.pendingState = y0.p_2.t(null);
    }

    public final void reset() {
        selectedState.setValue(null);
        pendingState.setValue(null);
        progress.setFloatValue(0f);
    }
}
