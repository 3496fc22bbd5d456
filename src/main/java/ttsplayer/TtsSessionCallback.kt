package ttsplayer

import android.support.v4.media.session.MediaSessionCompat
import at.apa.pdfwlclient.audio.tts.TTSAudioService

/**
 * The media session's callback of the read-aloud service: media buttons, the lock screen and
 * connected devices control the reading through the service's playback actions.
 */
class TtsSessionCallback(private val service: TTSAudioService) : MediaSessionCompat.Callback() {

    override fun onPlay() {
        service.ttsPlayer?.invoke()
    }

    override fun onPause() {
        service.pendingTtsPlayer?.invoke()
    }

    override fun onStop() {
        service.pendingTtsPlayer?.invoke()
    }

    override fun onSkipToNext() {
        service.nextTtsPlayer?.invoke()
    }

    override fun onSkipToPrevious() {
        service.previousTtsPlayer?.invoke()
    }
}
