/*
 * Keeps Compose snapshot state for playback UI, together with a list state and a two-argument
 * function passed in, which the holder only stores.
 */
package app.playback;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

/**
 * Holds a float progress value and two nullable state values; reset() clears them.
 */
public final class PlaybackStateHolder {

    public final LazyListState repository;
    public final Function2 scope;

    public final MutableFloatState progress;
    public final MutableState selectedState;
    public final MutableState pendingState;

    public PlaybackStateHolder(LazyListState repository, Function2 scope) {
        this.repository = repository;
        this.scope = scope;
        this.progress = androidx.compose.runtime.PrimitiveSnapshotStateKt.mutableFloatStateOf(0f);
        // Structural equality means that writing a value equal to the current one does not notify
        // readers.
        this.selectedState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.pendingState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Returns the three states to the values the constructor sets: null, null and 0f.
     */
    public final void reset() {
        selectedState.setValue(null);
        pendingState.setValue(null);
        progress.setFloatValue(0f);
    }
}
