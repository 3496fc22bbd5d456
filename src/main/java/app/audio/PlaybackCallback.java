/*
 * Media session callback whose behaviour is picked by kind: 0 forwards play, pause and skips to
 * PlaybackAction fields of a TTSAudioService, 1 toggles playWhenReady on a VideoActivity's media3
 * Player, and any other kind sends PlayerAction commands to a WebVideoActivity. The target is cast
 * per kind, so it must be an instance of the matching class or the first callback throws
 * ClassCastException. Skip callbacks do work only for kind 0.
 */
package app.audio;

import android.content.ContextWrapper;

import app.video.PlayerAction;

import at.apa.pdfwlclient.audio.tts.TTSAudioService;
import at.apa.pdfwlclient.ui.video.VideoActivity;
import at.apa.pdfwlclient.ui.video.WebVideoActivity;

public final class PlaybackCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {
	public final int kind;
	public final ContextWrapper target;

	public PlaybackCallback(ContextWrapper audioService, int kind) {
		super();
		this.kind = kind;
		target = audioService;
	}

	@Override
	public final void onPlay() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onPLay");
				// A null ttsPlayer makes play a no-op; otherwise it is invoked after the switch.
				playbackAction = ((TTSAudioService)target).ttsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			case 1:
				// A missing player makes the call a no-op; setPlayWhenReady(true) requests play.
				androidx.media3.common.Player player = ((VideoActivity)target).getPlayer();
				if (player != null) {
					player.setPlayWhenReady(true);
				}
				return;
			default:
				((WebVideoActivity)target).sendCommandToPlayer(PlayerAction.PLAY);
				return;
		}
		// Reached only from case 0, since every other branch returns inside the switch.
		playbackAction.invoke();
	}

	@Override
	public final void onPause() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onPause");
				// Pause reads pendingTtsPlayer, not ttsPlayer; a null value ignores the call.
				playbackAction = ((TTSAudioService)target).pendingTtsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			case 1:
				androidx.media3.common.Player player = ((VideoActivity)target).getPlayer();
				if (player != null) {
					// setPlayWhenReady(false) is the pause counterpart of the call in onPlay().
					player.setPlayWhenReady(false);
				}
				return;
			default:
				((WebVideoActivity)target).sendCommandToPlayer(PlayerAction.PAUSE);
				return;
		}
		playbackAction.invoke();
	}

	@Override
	public void onSkipToNext() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onSkipToNext");
				playbackAction = ((TTSAudioService)target).nextTtsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			default:
				// Kinds other than 0 leave skipping to the base class.
				super.onSkipToNext();
				return;
		}
		playbackAction.invoke();
	}

	@Override
	public void onSkipToPrevious() {
		PlaybackAction playbackAction;
		int i = this.kind;
		switch (i) {
			case 0:
				timber.log.Timber.Forest.v("Audio -> APAAudioService -> onSkipToPrevious");
				// Previous uses previousTtsPlayer the same way next uses nextTtsPlayer.
				playbackAction = ((TTSAudioService)target).previousTtsPlayer;
				if (playbackAction == null) {
					return;
				}
				break;
			default:
				super.onSkipToPrevious();
				return;
		}
		playbackAction.invoke();
	}
}
