package app.audio;

import com.google.android.material.textfield.TextInputLayout;

import app.util3.AppUtils;

public final class DelayedAction implements Runnable {
	public final int kind;
	public final Object target;
	/**
	 * delayMillis is only formatted or logged here; this runnable never waits itself.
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
			default:
				com.google.android.material.datepicker.DateFormatTextWatcher intervalList = (com.google.android.material.datepicker.DateFormatTextWatcher) target;
				Object[] args = new Object[1];
				String formattedDuration = fd.c_2.u(delayMillis);
				TextInputLayout textInputLayout = intervalList.t;
				String pattern = intervalList.x;
				// non-breaking spaces keep the value on one line in the error text
				args[0] = formattedDuration.replace(' ', (char) 160);
				textInputLayout.setError(String.format(pattern, args));
				intervalList.a();
				return;
			// Kind 0 expects a TtsPlayer as target; any other kind expects the other target type.
			case 0:
				TtsPlayer player = (TtsPlayer) target;
				AppUtils.logDebug(timber.log.Timber.Forest, "Audio -> delay before next item, isSpeaking: " + player.isSpeaking() + ", delay: " + delayMillis);
				// While speech is still running, nothing happens; otherwise the player is marked
				// paused before its next action runs.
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
