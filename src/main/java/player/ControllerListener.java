/*
 * Each event walks playerController.playerViewCallbacks afresh, so views added or removed after
 * the listener was attached are seen at the next event. State, playing and metadata events send a
 * snapshot rebuilt from the controller rather than the event's arguments. Loading and error events
 * pass only the media id or the error's code name.
 */
package player;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;

import app.player.AudioPlayerUiState;
import app.player.PlaybackCallback;
import app.player.PlayerController;

import java.lang.ref.WeakReference;

/**
 * The listener PlayerController adds to its media controller once it is connected: it reports the
 * player's changes to every view connected to the controller. Views whose reference was cleared
 * or collected are skipped, as in PlayerController.release().
 */
public final class ControllerListener implements Player.Listener {
    public final PlayerController playerController;
    public final MediaController controller;

    public ControllerListener(PlayerController playerController, MediaController controller) {
        this.playerController = playerController;
        this.controller = controller;
    }

    /** The player's state now, built as for a newly connected view. */
    private AudioPlayerUiState currentState() {
        // Missing parameters fall back to PlaybackParameters.DEFAULT, normal speed and pitch, so
        // the state has a value to show.
        PlaybackParameters params = controller.getPlaybackParameters();
        if (params == null) {
            params = PlaybackParameters.DEFAULT;
        }
        return new AudioPlayerUiState(controller, params, controller.getPlaybackState(), controller.isPlaying());
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The snapshot is built once and shared by all callbacks of this event.
        AudioPlayerUiState state = currentState();
        for (WeakReference<PlaybackCallback> ref : playerController.playerViewCallbacks.values()) {
            PlaybackCallback callback = ref.get();
            if (callback != null) {
                callback.onPlaybackStateChanged(state);
                // On STATE_IDLE, each live callback first gets the new state and then onIdle.
                if (playbackState == Player.STATE_IDLE) {
                    callback.onIdle();
                }
            }
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // A change of playing sends the same state callback as a state change, without onIdle.
        AudioPlayerUiState state = currentState();
        for (WeakReference<PlaybackCallback> ref : playerController.playerViewCallbacks.values()) {
            PlaybackCallback callback = ref.get();
            if (callback != null) {
                callback.onPlaybackStateChanged(state);
            }
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        AudioPlayerUiState state = currentState();
        for (WeakReference<PlaybackCallback> ref : playerController.playerViewCallbacks.values()) {
            PlaybackCallback callback = ref.get();
            if (callback != null) {
                callback.onMediaMetadataChanged(state);
            }
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        MediaItem item = controller.getCurrentMediaItem();
        // With no current item, the id is the empty string.
        String itemId = item != null ? item.mediaId : "";
        for (WeakReference<PlaybackCallback> ref : playerController.playerViewCallbacks.values()) {
            PlaybackCallback callback = ref.get();
            if (callback != null) {
                callback.onIsLoadingChanged(itemId, isLoading);
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The error's code name is sent as the event, with the flag set to true.
        String event = error.getErrorCodeName();
        for (WeakReference<PlaybackCallback> ref : playerController.playerViewCallbacks.values()) {
            PlaybackCallback callback = ref.get();
            if (callback != null) {
                callback.onPlaybackEvent(event, true);
            }
        }
    }
}
