/*
 * Binder whose only job is to carry a TTSAudioService reference to its receiver.
 */
package app.audio;

import android.os.Binder;

import at.apa.pdfwlclient.audio.tts.TTSAudioService;

public final class PlaybackBinder extends Binder {
	public final TTSAudioService service;

	public PlaybackBinder(TTSAudioService service) {
		this.service = service;
	}
}
