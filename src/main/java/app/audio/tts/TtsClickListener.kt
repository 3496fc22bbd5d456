package app.audio.tts

import app.audio.AudioPlayer
import widget.model.AudioListItem

/**
 * Handles a click on an article of the read-aloud playlist: the article being read is paused or
 * resumed, any other article is read from its start.
 */
open class TtsClickListener {

    open fun onItemClick(n: AudioListItem, i: Int, player: AudioPlayer) {
        if (n.id == player.currentItemId) {
            if (player.tts?.isSpeaking() == true) {
                player.pause()
            } else {
                player.play()
            }
        } else {
            player.playItem(n, true)
        }
    }
}
