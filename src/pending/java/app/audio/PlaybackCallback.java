package app.audio;

import android.content.ContextWrapper;

import app.video.PlayerAction;

import at.apa.pdfwlclient.audio.tts.TTSAudioService;
import at.apa.pdfwlclient.ui.video.VideoActivity;
import at.apa.pdfwlclient.ui.video.WebVideoActivity;

public final class PlaybackCallback extends android.support.v4.media.session.m {
	public final int kind;
	public final ContextWrapper target;

	/**
	 * kind picks the target type: 0 TTSAudioService, 1 VideoActivity, any other WebVideoActivity.
	 * A mismatched target throws ClassCastException.
	 */
	public PlaybackCallback(ContextWrapper audioService, int kind) {
		super(0);
		this.kind = kind;
		target = audioService;
	}

	@Override
	public final void j() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onPLay");
				// A null field means no player is set, so the play request is ignored.
				playbackAction = ((TTSAudioService)target).ttsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			case 1:
				// A missing player makes the call a no-op; X(true) requests play.
				p6.c0_2 player = ((VideoActivity)target).player;
				if (player != null) {
					player.X(true);
				}
				return;
			default:
				WebVideoActivity.sendCommandToPlayer((WebVideoActivity)target, PlayerAction.PLAY);
				return;
		}
		playbackAction.invoke();
	}

	@Override
	public final void g() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onPause");
				playbackAction = ((TTSAudioService)target).pendingTtsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			case 1:
				p6.c0_2 player = ((VideoActivity)target).player;
				if (player != null) {
					// X(false) is the pause counterpart of X(true) in j().
					player.X(false);
				}
				return;
			default:
				WebVideoActivity.sendCommandToPlayer((WebVideoActivity)target, PlayerAction.PAUSE);
				return;
		}
		playbackAction.invoke();
	}

	@Override
	public void B() {
		// Only kind 0 handles this; the others fall back to the superclass behaviour.
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onSkipToNext");
				// A null field makes the request a no-op.
				playbackAction = ((TTSAudioService)target).previousTtsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			default:
				super.B();
				return;
		}
		playbackAction.invoke();
	}

	@Override
	public void E() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onSkipToPrevious");
				playbackAction = ((TTSAudioService)target).nextTtsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			default:
				super.E();
				return;
		}
		playbackAction.invoke();
	}
}
