/*
 * Runnable that reports an engine problem, which carries no payload, to every PlaybackListener
 * still reachable through the player's weakly held viewCallbacks.
 */
package app.audio;

import java.lang.ref.WeakReference;
import java.util.Collection;

/**
 * action 0 reports onInitError, and any other value onVoiceNotInstalled.
 */
public final class NotifyStateTask implements Runnable {
	public final int action;
	public final AudioPlayer player;

	public NotifyStateTask(AudioPlayer audioPlayer, int which) {
		this.action = which;
		this.player = audioPlayer;
	}

	@Override
	public final void run() {
		int i = this.action;
		AudioPlayer audioPlayer = this.player;
		PlaybackListener playbackListener;
		switch (i) {
			case 0: {
				// Listeners are visited in the order of the map's values view, and none is removed
				// during the walk.
				Collection collection = audioPlayer.viewCallbacks.values();
				for (WeakReference reference : (Collection<WeakReference>) collection) {
					// A null referent means the listener was collected; it is skipped and its
					// stale entry stays.
					playbackListener = (PlaybackListener) reference.get();
					if (playbackListener != null) {
						playbackListener.onInitError();
					}
				}
				return;
			}
			default: {
				Collection collection = audioPlayer.viewCallbacks.values();
				for (WeakReference reference : (Collection<WeakReference>) collection) {
					playbackListener = (PlaybackListener) reference.get();
					if (playbackListener != null) {
						playbackListener.onVoiceNotInstalled();
					}
				}
				return;
			}
		}
	}
}
