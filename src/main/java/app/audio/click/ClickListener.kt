package app.audio.click

import app.player.PlayerController
import widget.model.AudioListItem

/**
 * Handles the clicks on the rows of a podcast playlist. A click on the episode that is already
 * selected only toggles playback; a click on another one first moves the player to it, at the
 * position where its playback stopped last time.
 */
open class ClickListener {

    /** [position] is the episode's index among the playable rows, which is its index in the player. */
    open fun seekToPlaylistPosition2(n: AudioListItem, i: Int, player: PlayerController) {
        if (!n.selected) {
            player.player?.seekTo(i, n.positionMs)
        }
        if (n.isPlaying) {
            player.pause2()
        } else {
            player.play2()
        }
    }

    fun onPlayClick(item: AudioListItem, position: Int, player: PlayerController) {
        player.play2()
    }

    fun onPauseClick(item: AudioListItem, position: Int, player: PlayerController) {
        player.pause2()
    }
}
