/*
 * Starts TTS playback for a tapped row. If the player's current article does not match this
 * playlist, the activity starts TTS over with the playlist and tapped item; otherwise the base
 * listener handles the tap.
 */
package app.audio.playlist

import app.audio.AudioPlayer
import app.audio.tts.TtsClickListener
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity
import timber.log.Timber
import widget.model.AudioListItem

class AudioTTSPlaylistClickHandler(
    private val activity: AudioTTSPlaylistActivity
): TtsClickListener() {

    override fun onItemClick(
        n: AudioListItem,
        i: Int,
        player: AudioPlayer
    ) {
            if (player.currentArticle?.hashCode() != activity.playlist?.hashCode()) {
            Timber.Forest.d( "Audio -> onItemClick new playlist - initializing tts player")
                // A missing issue id is passed on as an empty string.
                activity.handleTtsStart(activity.playlist, activity.issueId
                ?: "", n, true)
        }else {
            super.onItemClick(n, i, player)
        }
    }
}
