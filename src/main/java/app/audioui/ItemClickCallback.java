package app.audioui;

import androidx.media3.session.MediaController;

import app.player.PlayerController;
import logging.AppLog;
import widget.model.AudioListItem;

/**
 * The podcast playlist's row callback (PodcastAudioFragment): a tap on an episode moves the player
 * to it and toggles playback. This was the podcast case of the merged app.livecontent.FlagAccessor,
 * whose other cases are an activity-result logger and library flag readers.
 */
public class ItemClickCallback {

    /**
     * Seeks only when the episode is not the one the player holds (audioListItem.selected), to
     * playlist position i at the episode's stored position. It then always toggles playback.
     */
    public void seekToPlaylistPosition2(AudioListItem audioListItem, int i, PlayerController playerController) {
        if (!audioListItem.selected) {
            long mediaPositionMs = audioListItem.positionMs;
            AppLog.logger.i("Audio -> seekToPlaylistPosition(playlistPosition: " + i + ", progressInMillis: " + mediaPositionMs + ")");
            MediaController controlledMediaPlayer = playerController.getPlayer();
            // A null player skips the seek, but the pause or play below still runs.
            if (controlledMediaPlayer != null) {
                controlledMediaPlayer.seekTo(i, mediaPositionMs);
            }
        }
        // Pauses when the episode is playing and plays otherwise, whether or not a seek happened.
        if (audioListItem.isPlaying) {
            playerController.pause2();
        } else {
            playerController.play2();
        }
    }
}
