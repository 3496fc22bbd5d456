package reader

import app.audio.TtsPlayer

/** Starts reading [text] aloud on [player]; with [autoStart] false the text is only prepared. */
class ReadAloudTask(
    private val player: TtsPlayer,
    private val text: String,
    private val autoStart: Boolean,
) : Runnable {
    override fun run() {
        player.speakChunks(text, autoStart)
    }
}
