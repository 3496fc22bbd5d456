package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

/**
 * What the podcast player's views show: the player, its speed and pitch, its playback state
 * ([Player.STATE_IDLE] ... [Player.STATE_ENDED]) and whether it is playing, taken together when
 * the state is reported.
 */
data class AudioPlayerUiState(
    val player: Player,
    val playbackParameters: PlaybackParameters,
    val playbackState: Int,
    val isPlaying: Boolean,
) {
    /** The item the player holds now; [MediaItem.EMPTY] when it holds none. */
    val mediaItem: MediaItem
        get() = player.currentMediaItem ?: MediaItem.EMPTY

    val isCurrentlyPlaying: Boolean
        get() = isPlaying
}
