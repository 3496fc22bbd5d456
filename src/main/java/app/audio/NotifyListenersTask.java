/*
 * Runnable that hands one TtsPlayerUiState to every PlaybackListener still reachable through the
 * weak references in the player's viewCallbacks map.
 */
package app.audio;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * action 0 (posted by playItem) reports onMediaMetadataChange and any other value (posted once the
 * engine is initialized) onPlayerConnected, both with the same state.
 */
public final class NotifyListenersTask implements Runnable {
	public final int action;
	public final AudioPlayer player;
	/**
	 * Passed as is to every listener in the loop; run() makes no copy.
	 */
	public final TtsPlayerUiState state;

	public NotifyListenersTask(AudioPlayer playbackController, TtsPlayerUiState audioState, int which) {
		this.action = which;
		this.player = playbackController;
		this.state = audioState;
	}

	@Override
	public final void run() {
		int i = this.action;
		PlaybackListener playbackListener;
		switch (i) {
			case 0: {
				Collection collection = this.player.viewCallbacks.values();
				for (WeakReference reference : (Collection<WeakReference>) collection) {
					// get() returns null once a listener has been garbage-collected; that entry is
					// skipped but left in the map.
					playbackListener = (PlaybackListener) reference.get();
					if (playbackListener != null) {
						playbackListener.onMediaMetadataChange(this.state);
					}
				}
				return;
			}
			default: {
				// Same walk as action 0, differing only in the callback invoked.
				Collection collection = this.player.viewCallbacks.values();
				for (WeakReference reference : (Collection<WeakReference>) collection) {
					playbackListener = (PlaybackListener) reference.get();
					if (playbackListener != null) {
						playbackListener.onPlayerConnected(this.state);
					}
				}
				return;
			}
		}
	}
}
