package app.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

/**
 * What the podcast player's views show: the player, its speed and pitch, its playback state
 * ([Player.STATE_IDLE] ... [Player.STATE_ENDED]), whether it is playing and the item it holds,
 * taken together when the state is reported.
 */
data class AudioPlayerUiState @JvmOverloads constructor(
    val player: Player,
    val playbackParameters: PlaybackParameters,
    val playbackState: Int,
    val isPlaying: Boolean,
    /** The item the player holds then; [MediaItem.EMPTY] when it holds none. */
    val mediaItem: MediaItem = player.currentMediaItem ?: MediaItem.EMPTY,
) {
    val isCurrentlyPlaying: Boolean
        get() = isPlaying
}
