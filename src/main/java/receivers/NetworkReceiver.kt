package receivers

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import at.apa.pdfwlclient.audio.tts.TTSAudioService

/**
 * Receives the buttons of the read-aloud notification (AUDIO_ACTION_PREV, _NEXT, _PLAY, _PAUSE,
 * _STOP) and runs the matching playback action of the service. Stop pauses the reading and removes
 * the notification.
 */
class NetworkReceiver(private val service: TTSAudioService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "AUDIO_ACTION_PREV" -> service.previousTtsPlayer?.invoke()
            "AUDIO_ACTION_NEXT" -> service.nextTtsPlayer?.invoke()
            "AUDIO_ACTION_PLAY" -> service.ttsPlayer?.invoke()
            "AUDIO_ACTION_PAUSE" -> service.pendingTtsPlayer?.invoke()
            "AUDIO_ACTION_STOP" -> {
                service.pendingTtsPlayer?.invoke()
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        }
    }
}
