package app.dorlanor

import app.audio.AudioPlayer
import app.audio.tts.TtsClickListener
import app.audioui.ItemClickCallback
import app.player.PlayerController
import widget.model.AudioListItem

/**
 * The callback of a playlist row (item, position). [kind] selects the player it drives:
 *  - 5: a podcast row; [handler] moves [player] (a [PlayerController]) to the episode.
 *  - 6: a read-aloud row; [handler] reads the article on [player] (an [AudioPlayer]).
 */
class SpeechCallback(
    val kind: Int,
    val handler: Any,
    val player: Any,
) : (Any?, Any?) -> Unit {

    override fun invoke(item: Any?, position: Any?) {
        when (kind) {
            5 -> (handler as ItemClickCallback).seekToPlaylistPosition2(item as AudioListItem, position as Int, player as PlayerController)
            6 -> (handler as TtsClickListener).onItemClick(item as AudioListItem, position as Int, player as AudioPlayer)
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
    }
}
