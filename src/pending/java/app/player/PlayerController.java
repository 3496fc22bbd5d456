package app.player;

import android.app.Application;
import android.os.BaseBundle;

import app.coroutines2.CoroutineLauncher;
import app.coroutines2.Dispatchers;
import app.dispatch.TaskRunnable;
import app.statistics3.StatisticsManager;
import app.statistics3.TimedEvent;
import app.data.DataManager;
import app.util3.AppUtils;

import coroutinecontext.ApplicationScope;

import futures.DirectExecutor;

import scheduling.IoDispatcher;

import media.MediaSource;
import media.SearchScope;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import session.PlaybackService;
import session.PlaybackServiceFuture;

import logging.AppLog;
import logging.Logger2;

import widget.model.AudioPlaylist;

/**
 * Holds the binding to the playback service and the player views that listen to it. Views are
 * stored by key as WeakReferences, so this controller does not keep a view alive.
 */
public final class PlayerController {
    public final Application application;
    public final DataManager settings;
    public final StatisticsManager eventSink;

    /**
     * Maps a view key to a WeakReference of its PlaybackCallback. A view whose reference was
     * cleared or collected is skipped when callbacks are notified.
     */
    public final ConcurrentHashMap playerViewCallbacks;

    public AudioPlaylist metadata;
    public String currentKey;
    public PlaybackServiceFuture playerFuture;

    public PlayerController(Application application, DataManager settings, StatisticsManager eventSink) {
        this.application = application;
        this.settings = settings;
        this.eventSink = eventSink;
        playerViewCallbacks = new ConcurrentHashMap();
    }

    /**
     * Connecting again with the same key replaces the earlier callback. The listener is attached
     * only if a future already exists. With DirectExecutor it runs on the thread that completes
     * the future, or at once if the future is already done.
     */
    public final void connectPlayerView(String key, PlaybackCallback callback) {
        Objects.requireNonNull(key);
        playerViewCallbacks.put(key, new WeakReference(callback));
        AppUtils.logWarning$default(AppLog.logger, "Audio -> connectPlayerView, key: " + key + ", callbackList?" + playerViewCallbacks);
        PlaybackServiceFuture playbackServiceFuture = playerFuture;
        if (playbackServiceFuture != null) {
            playbackServiceFuture.addListener(new TaskRunnable(17, this, callback), DirectExecutor.INSTANCE);
        }
    }

    /**
     * Returns null until the future has completed, so get() is only called once it cannot block.
     * The field is read a second time and null-checked again because release() may clear it
     * between the two reads.
     */
    public final PlaybackService getPlayer() {
        PlaybackServiceFuture playbackServiceFuture = playerFuture;
        if (playbackServiceFuture != null && playbackServiceFuture.isDone()) {
            PlaybackServiceFuture playbackServiceFuture1 = playerFuture;
            if (playbackServiceFuture1 != null) {
                return (PlaybackService) playbackServiceFuture1.get();
            }
        }
        return null;
    }

    public final void pause2() {
        AppLog.logger.info("Audio -> pause()");
        PlaybackService mediaController = getPlayer();
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    public final void play2() {
        AppLog.logger.info("Audio -> play()");
        PlaybackService mediaController = getPlayer();
        if (mediaController != null) {
            mediaController.play();
        }
    }

    /**
     * Reads the current item, position and duration before unbinding, because getPlayer() returns
     * null once playerFuture is cleared. Progress is saved only when all three values are present.
     */
    public final void release() {
        Long duration;
        Long position;
        MediaSource currentItem2;
        PlaybackService mediaController = getPlayer();
        if (mediaController != null) {
            currentItem2 = mediaController.getCurrentItem();
        } else {
            currentItem2 = null;
        }
        PlaybackService mediaController2 = getPlayer();
        if (mediaController2 != null) {
            position = Long.valueOf(mediaController2.getPosition());
        } else {
            position = null;
        }
        PlaybackService mediaController3 = getPlayer();
        if (mediaController3 != null) {
            duration = Long.valueOf(mediaController3.getDuration());
        } else {
            duration = null;
        }
        if (!(currentItem2 == null || position == null || duration == null)) {
            saveProgress(currentItem2, position.longValue(), duration.longValue());
        }
        // This must run before playerFuture is cleared, because the event is built from the
        // current item.
        sendTimedEvent(false);
        PlaybackServiceFuture playbackServiceFuture = playerFuture;
        if (playbackServiceFuture != null) {
            PlaybackService.unbindService(playbackServiceFuture);
        }

        // From here on, getPlayer() returns null and play2() and pause2() do nothing. The entries
        // stay in the map, so views that are still connected receive onRelease.
        playerFuture = null;
        currentKey = null;
        Collection<WeakReference> $this$forEach$iv = playerViewCallbacks.values();
        $this$forEach$iv.getClass();
        Iterator<WeakReference> it = (Iterator<WeakReference>) $this$forEach$iv.iterator();
        while (it.hasNext()) {
            PlaybackCallback playbackCallback = (PlaybackCallback) it.next().get();
            if (playbackCallback != null) {
                playbackCallback.onRelease();
            }
        }
    }

    /**
     * The reference is cleared before it is removed, so a reference already taken from the map,
     * such as during release(), yields null and skips this callback.
     */
    public final void disconnectPlayerView(String key) {
        Objects.requireNonNull(key);
        WeakReference callback = (WeakReference) playerViewCallbacks.get(key);
        if (callback != null) {
            callback.clear();
        }
        playerViewCallbacks.remove(key);
    }

    /**
     * Progress of zero or less saves nothing. Progress at or past the duration is stored as 0, so
     * 120000 of 120000 ms saves 0. The save is launched on an IO scope, so this method returns
     * before the save finishes.
     */
    public final void saveProgress(MediaSource mediaSource, long progress, long duration) {
        Logger2 logger = AppLog.logger;
        AppUtils.logDebug$default(logger, "Audio -> saveProgressSync()");
        if (progress > 0) {
            if (progress >= duration) {
                progress = 0L;
            }

            CharSequence title = mediaSource.playlistItem.title;
            AppUtils.logDebug$default(logger, "Audio -> saveProgressOfItem progress: " + progress + ", duration: " + duration + ", playlistItem: " + title);
            ApplicationScope applicationScope = Dispatchers.applicationScope;
            CoroutineLauncher.launch$default(CoroutineLauncher.createScope(IoDispatcher.INSTANCE), null, null, new RefreshCoroutine(this, mediaSource, progress, null), 3);
        }
    }

    /**
     * Despite their names, appName ends up holding the playlist title, str the author, and text
     * the duration extra. A missing playlist, title, author or extra becomes "". A null playlist
     * item title becomes "null". A null media id throws.
     */
    public final void sendTimedEvent(boolean addNewEvent) {
        AppLog.logger.info("Audio -> sendOldAndAddNewTimedEventForPodcastAudioPlayer(addNewEvent: " + addNewEvent + ")");
        PlaybackService mediaController = getPlayer();
        if (mediaController != null) {
            MediaSource mediaSource = mediaController.getCurrentItem();
            if (mediaSource != null) {
                SearchScope playlistItem = mediaSource.playlistItem;
                AudioPlaylist playlist = metadata;
                String str = "";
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
                String id = mediaSource.id;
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
}
