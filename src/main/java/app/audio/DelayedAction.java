/*
 * Runnable that, for kind 0, checks whether a TtsPlayer has stopped speaking and, if so, marks it
 * paused and invokes its reader action; any other kind does nothing.
 */
package app.audio;


import app.util3.AppUtils;

public final class DelayedAction implements Runnable {
	public final int kind;
	public final Object target;
	/**
	 * Only reported in the debug log; run() itself never waits.
	 */
	public final long delayMillis;

	public DelayedAction(Object target, long delayMillis, int kind) {
		this.kind = kind;
		this.target = target;
		this.delayMillis = delayMillis;
	}

	@Override
	public final void run() {
		switch (kind) {
			// Kind 0 expects a TtsPlayer as target.
			case 0:
				TtsPlayer player = (TtsPlayer) target;
				AppUtils.logDebug(timber.log.Timber.Forest, "Audio -> delay before next item, isSpeaking: " + player.isSpeaking() + ", delay: " + delayMillis);
				if (!player.isSpeaking()) {
					player.paused = true;
					PlaybackAction next = player.reader;
					if (next != null) {
						(next).invoke();
					}
				}
				return;
		}
	}
}
