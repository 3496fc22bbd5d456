/*
 * Drives audio playback through a Media3 MediaController that arrives as a future in playerFuture.
 * Each command goes through getPlayer(), which returns the controller only after that future has
 * completed, so commands issued earlier are dropped. Player views register weak callbacks by key;
 * they get the player state when the controller is ready and are told when it is released. Before
 * release and around item changes, the current item's position is saved on an IO coroutine. Timed
 * statistics events are closed or opened from the playlist in metadata and from the item extras
 * that playPlaylist stores.
 */
package app.player;

import android.app.Application;
import android.os.BaseBundle;

import app.coroutines2.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import app.statistics3.StatisticsManager;
import app.statistics3.TimedEvent;
import app.data.DataManager;
import app.util3.AppUtils;

import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.MoreExecutors;

import com.google.common.util.concurrent.Futures;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.google.common.util.concurrent.ListenableFuture;

import logging.AppLog;
import logging.Logger2;

import widget.model.AudioListItem;
import widget.model.AudioPlaylist;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public final class PlayerController {
    public final Application application;
    public final DataManager settings;
    public final StatisticsManager eventSink;

    /**
     * Maps a view key to its callback. The references are weak, so a view that has been collected
     * shows up as null and is skipped.
     */
    public final ConcurrentHashMap<String, WeakReference<PlaybackCallback>> playerViewCallbacks;

    /**
     * Not assigned in this class. sendTimedEvent and resumeStoredPosition read it and handle null.
     */
    public AudioPlaylist metadata;
    public String currentKey;
    /**
     * Null until it is assigned from outside, and set back to null by release. getPlayer treats a
     * null future and an unfinished one the same way.
     */
    public ListenableFuture<MediaController> playerFuture;

    public PlayerController(Application application, DataManager settings, StatisticsManager eventSink) {
        this.application = application;
        this.settings = settings;
        this.eventSink = eventSink;
        playerViewCallbacks = new ConcurrentHashMap();
    }

    public final void connectPlayerView(String key, PlaybackCallback callback) {
        Objects.requireNonNull(key);
        // Putting under the same key replaces the earlier callback for that view.
        playerViewCallbacks.put(key, new WeakReference(callback));
        AppUtils.logWarning(AppLog.logger, "Audio -> connectPlayerView, key: " + key + ", callbackList?" + playerViewCallbacks);
        ListenableFuture<MediaController> playbackServiceFuture = playerFuture;
        if (playbackServiceFuture != null) {
            // With directExecutor, the task runs on the thread that completes the future, or
            // immediately here if it has already completed. If there is no future yet, the
            // callback gets no initial report.
            playbackServiceFuture.addListener(new ReportPlayerStateTask(this, callback), MoreExecutors.directExecutor());
        }
    }

    public final MediaController getPlayer() {
        ListenableFuture<MediaController> playbackServiceFuture = playerFuture;
        // isDone keeps getUnchecked from blocking. A future that failed or was cancelled still
        // throws from getUnchecked.
        if (playbackServiceFuture != null && playbackServiceFuture.isDone()) {
            ListenableFuture<MediaController> playbackServiceFuture1 = playerFuture;
            if (playbackServiceFuture1 != null) {
                return Futures.getUnchecked(playbackServiceFuture1);
            }
        }
        return null;
    }

    public final void pause2() {
        AppLog.logger.info("Audio -> pause()");
        MediaController mediaController = getPlayer();
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    public final void play2() {
        AppLog.logger.info("Audio -> play()");
        MediaController mediaController = getPlayer();
        if (mediaController != null) {
            mediaController.play();
        }
    }

    public final void release() {
        Long duration;
        Long position;
        MediaItem currentItem2;
        // Item, position and duration are each read through getPlayer. Without a controller all
        // three stay null and no progress is saved.
        MediaController mediaController = getPlayer();
        if (mediaController != null) {
            currentItem2 = mediaController.getCurrentMediaItem();
        } else {
            currentItem2 = null;
        }
        MediaController mediaController2 = getPlayer();
        if (mediaController2 != null) {
            position = Long.valueOf(mediaController2.getCurrentPosition());
        } else {
            position = null;
        }
        MediaController mediaController3 = getPlayer();
        if (mediaController3 != null) {
            duration = Long.valueOf(mediaController3.getDuration());
        } else {
            duration = null;
        }
        if (!(currentItem2 == null || position == null || duration == null)) {
            saveProgress(currentItem2, position.longValue(), duration.longValue());
        }
        // Closes the open timed event without starting another. This runs before the future is
        // released, so the current item can still be read.
        sendTimedEvent(false);
        ListenableFuture<MediaController> playbackServiceFuture = playerFuture;
        if (playbackServiceFuture != null) {
            // releaseFuture releases the controller, or cancels the connection if it is still
            // pending.
            MediaController.releaseFuture(playbackServiceFuture);
        }

        playerFuture = null;
        currentKey = null;
        // Every callback that is still alive gets onRelease. The entries stay in the map after
        // release.
        Collection $this$forEach$iv = playerViewCallbacks.values();
        $this$forEach$iv.getClass();
        Iterator<WeakReference> it = (Iterator<WeakReference>) $this$forEach$iv.iterator();
        while (it.hasNext()) {
            PlaybackCallback playbackCallback = (PlaybackCallback) it.next().get();
            if (playbackCallback != null) {
                playbackCallback.onRelease();
            }
        }
    }

    public final void disconnectPlayerView(String key) {
        Objects.requireNonNull(key);
        WeakReference callback = (WeakReference) playerViewCallbacks.get(key);
        if (callback != null) {
            // The reference is cleared as well as removed, so a release loop that is already
            // walking the values sees null for this view.
            callback.clear();
        }
        playerViewCallbacks.remove(key);
    }

    public final void saveProgress(MediaItem mediaSource, long progress, long duration) {
        Logger2 logger = AppLog.logger;
        AppUtils.logDebug(logger, "Audio -> saveProgressSync()");
        // Zero or negative progress saves nothing. A position at or past the duration is stored as
        // 0. Example: 3600000 of 3600000 saves 0, and 120000 of 3600000 saves 120000. An unknown
        // duration, which Media3 reports as a negative constant, also stores 0.
        if (progress > 0) {
            if (progress >= duration) {
                progress = 0L;
            }

            CharSequence title = mediaSource.mediaMetadata.title;
            AppUtils.logDebug(logger, "Audio -> saveProgressOfItem progress: " + progress + ", duration: " + duration + ", playlistItem: " + title);
            // The lambda needs a final copy of progress. The save runs in a new scope on the IO
            // dispatcher and nothing waits for it.
            final long savedProgress = progress;
            CoroutineLauncher.launch(CoroutineLauncher.createScope(Dispatchers.getIO()), null, null, (scope, continuation) -> RefreshCoroutineKt.RefreshCoroutine(this, mediaSource, savedProgress, continuation), 3);
        }
    }

    /**
     * addNewEvent goes straight to handleTimedEvent. release and leaveCurrentItem pass false, and
     * the skip methods pass true after the move.
     */
    public final void sendTimedEvent(boolean addNewEvent) {
        AppLog.logger.info("Audio -> sendOldAndAddNewTimedEventForPodcastAudioPlayer(addNewEvent: " + addNewEvent + ")");
        MediaController mediaController = getPlayer();
        if (mediaController != null) {
            MediaItem mediaSource = mediaController.getCurrentMediaItem();
            if (mediaSource != null) {
                MediaMetadata playlistItem = mediaSource.mediaMetadata;
                AudioPlaylist playlist = metadata;
                String str = "";
                // A missing playlist, title, author, description or duration becomes an empty
                // string. A missing item title becomes the text "null" through String.valueOf, and
                // a missing media id throws.
                String appName = playlist != null ? playlist.title : str;
                if (appName == null) {
                    appName = str;
                }
                AudioPlaylist audioPlaylist = metadata;
                if (audioPlaylist != null) {
                    str = audioPlaylist.author;
                }
                if (str == null) {
                    str = "";
                }
                String id = mediaSource.mediaId;
                Objects.requireNonNull(id);
                String stream = String.valueOf(playlistItem.title);
                BaseBundle extras = playlistItem.extras;
                String text = "";
                String descriptionOfTheStream = extras != null ? extras.getString("EXTRA_PLAYLIST_ITEM_TEXT") : null;
                if (descriptionOfTheStream == null) {
                    descriptionOfTheStream = text;
                }
                if (extras != null) {
                    text = extras.getString("EXTRA_PLAYLIST_ITEM_DURATION");
                }
                if (text == null) {
                    text = "";
                }
                TimedEvent event = new TimedEvent(appName, str, id, stream, descriptionOfTheStream, text);
                eventSink.handleTimedEvent(event, addNewEvent);
            }
        }
    }

    /**
     * Moves playback to nextItem, the item after the current one: the current item's position is
     * saved and its timed event closed, then the player goes to the next item at the position
     * stored for it and a new timed event starts. Does nothing before the controller is connected.
     */
    public final void onSkipToNext(MediaItem nextItem) {
        AppUtils.logDebug(AppLog.logger, "Audio -> onSkipToNext(" + (nextItem != null ? nextItem.mediaId : null) + ")");
        MediaController controller = getPlayer();
        if (controller == null) {
            return;
        }
        // Position and event are taken before the seek, because after it the controller reports
        // the next item.
        leaveCurrentItem(controller);
        controller.seekToNextMediaItem();
        // The stored position is applied after the seek has landed on the new item.
        resumeStoredPosition(controller, nextItem);
        // The new event is built from whatever item the controller reports after the seek.
        sendTimedEvent(true);
    }

    /**
     * Same as onSkipToNext, towards previousItem, the item before the current one.
     */
    public final void onSkipToPrevious(MediaItem previousItem) {
        AppUtils.logDebug(AppLog.logger, "Audio -> onSkipToPrevious(" + (previousItem != null ? previousItem.mediaId : null) + ")");
        MediaController controller = getPlayer();
        if (controller == null) {
            return;
        }
        // Same order of steps as onSkipToNext: save, close the event, seek, restore the position,
        // open a new event.
        leaveCurrentItem(controller);
        controller.seekToPreviousMediaItem();
        resumeStoredPosition(controller, previousItem);
        sendTimedEvent(true);
    }

    /**
     * First step of both skips. It saves the current item's position under saveProgress's rules,
     * and closes the timed event even when no item is current.
     */
    private void leaveCurrentItem(MediaController controller) {
        MediaItem currentItem = controller.getCurrentMediaItem();
        if (currentItem != null) {
            saveProgress(currentItem, controller.getCurrentPosition(), controller.getDuration());
        }
        sendTimedEvent(false);
    }

    /** Seeks to the position the playlist holds for item; items without one start at 0. */
    private void resumeStoredPosition(MediaController controller, MediaItem item) {
        AudioPlaylist playlist = metadata;
        if (item == null || playlist == null || playlist.items == null) {
            return;
        }
        // A linear search by media id where the first match decides. A stored value of 0 or less
        // leaves the player where the seek put it.
        for (AudioListItem listItem : playlist.items) {
            if (item.mediaId.equals(listItem.id)) {
                if (listItem.positionMs > 0) {
                    controller.seekTo(listItem.positionMs);
                }
                return;
            }
        }
    }

    /**
     * Runs once the controller future has completed; the listener added then reports the player's
     * changes to the connected views.
     */
    public final void onControllerConnected() {
        // The task runs synchronously on the calling thread.
        new AttachControllerListenerTask(this).run();
    }

    /**
     * Hands the playable items of the playlist (headers are left out) to the player and starts at
     * item index, positionMs into it. Each media item is keyed by the item's id and carries the
     * stream url, the episode title, the playlist title as its subtitle, the playlist author and
     * cover, and the description and duration as the extras sendTimedEvent reads. Does nothing
     * before the controller is connected.
     */
    public final void playPlaylist(AudioPlaylist playlist, int index, long positionMs) {
        MediaController controller = getPlayer();
        if (controller == null || playlist == null) {
            return;
        }
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        // Headers are skipped, so index counts only playable items. Example: for items [header, A,
        // B], index 1 starts B.
        for (AudioListItem item : playlist.items) {
            if (item.isHeader) {
                continue;
            }
            Bundle extras = new Bundle();
            // These keys are the same ones sendTimedEvent reads back.
            extras.putString("EXTRA_PLAYLIST_ITEM_TEXT", item.description);
            extras.putString("EXTRA_PLAYLIST_ITEM_DURATION", item.duration);
            MediaMetadata metadata = new MediaMetadata.Builder()
                    .setTitle(item.title)
                    .setSubtitle(playlist.title)
                    .setArtist(playlist.author)
                    .setArtworkUri(playlist.imageUrl != null ? Uri.parse(playlist.imageUrl) : null)
                    .setExtras(extras)
                    .build();
            // The url is also placed in the request metadata, because Media3 doesn't carry an
            // item's local playback uri from a controller to its session.
            mediaItems.add(new MediaItem.Builder()
                    .setMediaId(item.id)
                    .setUri(item.url)
                    .setMediaMetadata(metadata)
                    .setRequestMetadata(new MediaItem.RequestMetadata.Builder().setMediaUri(Uri.parse(item.url)).build())
                    .build());
        }
        // setMediaItems replaces the whole queue. prepare and play then start it with no further
        // call.
        controller.setMediaItems(mediaItems, index, positionMs);
        controller.prepare();
        controller.play();
    }
}
