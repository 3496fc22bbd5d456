/*
 * Function0 that maps an action code to one AudioPlayer call and returns Unit: 0 playNext(true)
 * with a log line, 3 playNext(false), 2 pause, 1 play, anything else playPrevious(false).
 */
package app.audio;

import app.util3.AppUtils;

public final class PlaybackAction implements kotlin.jvm.functions.Function0 {
	public final int action;
	public final AudioPlayer player;

	public PlaybackAction(AudioPlayer audioPlayer, int which) {
		this.player = audioPlayer;
		this.action = which;
	}

	@Override
	public final Object invoke() {
		switch (action) {
			case 0:
				AppUtils.logDebug(timber.log.Timber.Forest, "Audio -> Ask for next item");
				player.playNext(true);
				break;
			case 3:
				player.playNext(false);
				break;
			case 2:
				player.pause();
				break;
			case 1:
				player.play();
				break;
			default:
				player.playPrevious(false);
				break;
		}
		return kotlin.Unit.INSTANCE;
	}
}
