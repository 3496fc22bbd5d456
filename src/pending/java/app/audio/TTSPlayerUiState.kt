package app.audio

import widget.model.AudioListItem

/**
 * Data class representing the UI state for the audio player.
 */
data class TTSPlayerUiState(
    val audioPlayerObjectSubtitle: String,
    val audioPlayerObjectCoverImageUrl: String?,
    val currentMediaItem: AudioListItem?,
    val isCurrentlyPlaying: Boolean,
    val isFirstItem: Boolean,
    val isLastItem: Boolean,
)
