package app.player

/**
 * A view of the podcast player (the expanded and the minified player, the playlist screens) as
 * [PlayerController] reaches it. Only [onPlayerConnected] and [onPlaybackStateChanged] must be
 * implemented; a view overrides the other events it shows.
 *
 * The metadata change comes under three names, which the defaults pass on to one another:
 * [onMediaMetadataChanged] to [onMediaMetadataChange] to [updateMediaMetadataUI], so a view
 * receives it under whichever name it implements.
 */
interface PlaybackCallback {

    /** The player is ready; [audioPlayerUiState] is its state at that moment. */
    fun onPlayerConnected(audioPlayerUiState: AudioPlayerUiState)

    /** The state reported once the player is reached: the view treats it as the connection. */
    fun onStateChanged(audioPlayerUiState: AudioPlayerUiState) {
        onPlayerConnected(audioPlayerUiState)
    }

    fun onPlayerDisconnected() {}

    /** Playing, paused, buffering or ended. */
    fun onPlaybackStateChanged(audioPlayerUiState: AudioPlayerUiState)

    fun onMediaMetadataChanged(audioPlayerUiState: AudioPlayerUiState) {
        onMediaMetadataChange(audioPlayerUiState)
    }

    fun onMediaMetadataChange(audioPlayerUiState: AudioPlayerUiState) {
        updateMediaMetadataUI(audioPlayerUiState)
    }

    fun updateMediaMetadataUI(audioPlayerUiState: AudioPlayerUiState) {}

    /** The player moved to another item ([isChanged]) or stayed on it. */
    fun onTrackChanged(logTag: String, isChanged: Boolean) {}

    /** The position of item [logTag] was stored: [progressInMillis] from its start. */
    fun onProgressSaved(progressInMillis: Long, logTag: String) {}

    /** The position moved; [totalTimeFormatted] is the item's length as shown. */
    fun onPositionChanged(currentMills: Long, totalTimeFormatted: String) {}

    fun onIsLoadingChanged(playlistItemId: String, isLoading: Boolean) {}

    /** A player event to report, [isError] when it is a failure. */
    fun onPlaybackEvent(event: String, isError: Boolean) {}

    /** The player has nothing to play. */
    fun onIdle() {}

    /** Playback of the podcast was stopped. */
    fun onPodcastStop() {}

    /** The player was released; the view lets go of it. */
    fun onRelease() {}

    /** The stored position of item [appId] became [refreshState] milliseconds. */
    fun onRefresh(refreshState: Long, appId: String) {}
}
