package app.audio

import widget.model.AudioListItem

/**
 * Data class representing the UI state for the audio player.
 */
data class TtsPlayerUiState(
    val audioPlayerObjectSubtitle: String,
    val audioPlayerObjectCoverImageUrl: String?,
    val currentMediaItem: AudioListItem?,
    val isCurrentlyPlaying: Boolean,
    val isFirstItem: Boolean,
    val isLastItem: Boolean,
) {
    /** The line shown under the item's title: the playlist's name. */
    val subtitle: String get() = audioPlayerObjectSubtitle
    val coverImageUrl: String? get() = audioPlayerObjectCoverImageUrl
    /** The item being read. */
    val currentTrack: AudioListItem? get() = currentMediaItem
    val isPlaying: Boolean get() = isCurrentlyPlaying
}
