package app.audio

/**
 * Posted by [AudioPlayer.play] when the text-to-speech player was paused: reads [text] (the
 * article from the current offset on) aloud, starting at once.
 */
class ResumeSpeechTask(private val ttsPlayer: TtsPlayer, private val text: String) : Runnable {
    override fun run() {
        ttsPlayer.speakChunks(text, true)
    }
}
