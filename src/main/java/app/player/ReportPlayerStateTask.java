package app.player;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.session.MediaController;

/**
 * Runs once PlayerController's controller future has completed: reports the player's current
 * state to a newly connected view. With no player, the callback is never invoked.
 */
public final class ReportPlayerStateTask implements Runnable {
    private final PlayerController playerController;
    private final PlaybackCallback playbackCallback;

    public ReportPlayerStateTask(PlayerController playerController, PlaybackCallback playbackCallback) {
        this.playerController = playerController;
        this.playbackCallback = playbackCallback;
    }

    @Override
    public void run() {
        MediaController player = playerController.getPlayer();
        if (player != null) {
            PlaybackParameters params = player.getPlaybackParameters();
            // A player with no playback parameters is reported with PlaybackParameters.DEFAULT.
            if (params == null) {
                params = PlaybackParameters.DEFAULT;
            }
            playbackCallback.onStateChanged(new AudioPlayerUiState(player, params, player.getPlaybackState(), player.isPlaying()));
        }
    }
}
