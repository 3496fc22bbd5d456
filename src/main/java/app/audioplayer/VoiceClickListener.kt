package app.audioplayer

import android.speech.tts.Voice
import android.view.View
import app.audio.AudioPlayer
import timber.log.Timber

/**
 * Click on a voice row of the TTS settings ([VoiceListAdapter] viewType 0): the player reads with
 * [voice] from now on, and the rows are redrawn so the mark moves to it.
 */
class VoiceClickListener(private val adapter: VoiceListAdapter, private val voice: Voice) : View.OnClickListener {
    override fun onClick(view: View) {
        val player = adapter.listener as AudioPlayer
        Timber.d("Audio -> Voices: setVoice: $voice")
        val textToSpeech = player.tts
        // A voice change applies only while a TextToSpeech instance exists. The name is saved
        // before speech restarts, so a restart uses the stored voice.
        if (textToSpeech != null) {
            textToSpeech.setVoice(voice)
            textToSpeech.settings.setAudioTtsCurrentVoice(voice.name)
            player.setCurrentSpeechRateAndRestartCurrentSpeechThread()
        }
        // This runs even when no TextToSpeech instance exists.
        adapter.notifyDataSetChanged()
    }
}
