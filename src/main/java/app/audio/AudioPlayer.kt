/*
 * Reads a playlist of text items aloud through a shared TtsPlayer and keeps registered screens and
 * a bound TTSAudioService in step with it. initTts creates the player or reports failure,
 * registerPlayerView stores weak listeners and starts initialization when needed, and playItem
 * starts one item, notifies listeners on the main thread and binds the service while it is
 * unbound. Seeking, pause, resume and rate changes all work from the player's progressOffset into
 * articleText. Every UI state flags whether the current item is the playlist's first or last.
 * releaseService unbinds, stops the service and clears all playlist state.
 */
package app.audio

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import at.apa.pdfwlclient.APAWlApp
import at.apa.pdfwlclient.audio.tts.TTSAudioService

import widget.model.AudioListItem
import widget.model.AudioPlaylist

import app.audioplayer.AudioPlaybackHandler

import app.data.DataManager


import bb.StatsEvent

import logging.AppLog

import app.issues2.AppPreferences
import app.issues2.AssetsHelper

import app.statistics3.StatisticsManager
import statistics.TimedStatsEvent

import app.util3.AppUtils
import app.util3.DeviceHelper

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * This is the main audio player that holds a TextToSpeech engine.
 */
class AudioPlayer(
    val application: Application,
    val settings: AppPreferences,
    dataManager: DataManager,
    val tracker: StatisticsManager,
    deviceHelper: DeviceHelper,
    val preferences: AssetsHelper
) {
    /**
     * Supplies the title and image URL of every TtsPlayerUiState; when null, the title is empty.
     */
    var currentArticle: AudioPlaylist? = null
    var tts: TtsPlayer? = null
    /**
     * Set true only in onTtsInitialized; initTts and registerPlayerView branch on it.
     */
    var ttsInitialized: Boolean = false

    // Service Connection
    var serviceBound = false
    var attachedHolder: Any? = null
    var service: TTSAudioService? = null
    /** Set by a screen whose bar waits for the bind that playItem asked for; runs once bound. */
    var onServiceBound: Runnable? = null

    /**
     * Listeners are held weakly, so an entry can outlive its screen; every notification loop skips
     * such entries through get()?. Because the map is concurrent, iterating it while another
     * thread registers or releases a view does not throw.
     */
    @JvmField
    val viewCallbacks: MutableMap<String, WeakReference<PlaybackListener>> =
        ConcurrentHashMap()

    // Audio Player
    var articleText: String = ""
    var itemSourceId: String = ""
    /**
     * playNext and playPrevious find the current position with keys.indexOf and fetch the
     * neighbour from values in the same iteration order, so this map's order is the playback
     * order.
     */
    var playlist: Map<String, AudioListItem> = emptyMap()
    /**
     * Compared with firstItemId and lastItemId to set the first/last flags in each state.
     */
    var currentItemId: String = ""
    var lastItemId: String = ""
    var firstItemId: String = ""

    /**
     * Kind 0 makes the connection cast its owner back to this AudioPlayer.
     */
    val serviceConnection = ServiceConnectionImpl(0, this)

    /**
     * Call this to start [tts] with id of the listItem's id to play.
     */
    fun playItem(playlistItem: AudioListItem, autoStart: Boolean) {
        AppUtils.logDebug(AppLog.logger, "Audio -> listItemClicked playlistItem: $playlistItem, autoStart=$autoStart")
        // Before tts exists this does nothing at all: no state, no bind, no stats event.
        tts?.also {
            articleText = playlistItem.text
            currentItemId = playlistItem.id
            // A new item is read from its start; skips, resume and rate changes measure from this
            // offset.
            it.progressOffset = 0

            // Whether the engine is speaking, or was started and then paused (both timestamps
            // set), it is stopped and the timestamps cleared, so the new item does not inherit the
            // old one's interrupted state.
            if (it.isSpeaking()) {
                it.stop()
                it.startTimestamp = 0L
                it.pauseTimestamp = 0L
            } else {
                // check if reading was interrupted
                val isReadingInterrupted = (it.startTimestamp > 0 && it.pauseTimestamp > 0)
                AppLog.logger.debug("Audio -> isReadingInterrupted $isReadingInterrupted")
                if (isReadingInterrupted) {
                    it.stop()
                    it.startTimestamp = 0L
                    it.pauseTimestamp = 0L
                }
            }

            // report the progress from the start of the text
            it.progressCallback?.invoke(it.progressOffset, playlistItem.text.length)

            it.startReading(playlistItem.text.length, playlistItem.id, playlistItem.text, autoStart)

            // With playlist keys [a, b, c], playing a gives first=true/last=false, b gives
            // false/false, and c gives false/true.
            val state = TtsPlayerUiState(
               currentArticle?.title ?: "",
                currentArticle?.imageUrl,
                playlistItem,
                autoStart,
                currentItemId == firstItemId,
                currentItemId ==lastItemId
            )
            // Posted to the main looper, so listeners are notified on the main thread whichever
            // thread called playItem.
            Handler(Looper.getMainLooper()).post(NotifyListenersTask(this, state,0))

            // serviceBound does not change between these two checks, so exactly one branch runs: a
            // bound service is updated directly, an unbound one is bound and builds its
            // notification in onServiceConnected.
            if (serviceBound) {
                service?.updateNotification(state, playlist)
            }

            if (!serviceBound) {
                // Throws ClassCastException if the Application is not an APAWlApp.
                val context: Context = application as APAWlApp
                val intent = Intent(context, TTSAudioService::class.java)
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }

            // currentItemId was set above, so the timed event is for the new item, and only if it
            // is a key of playlist.
            sendTimedEvent(true)
        }
    }

    // ### UI Calls  ### //

    fun skipForward() {
        // Jumps 70 characters ahead and snaps back to the last whitespace before the target.
        // Example: offset 100 in a 500-character text gives target 170; with the last space before
        // it at 165, reading restarts from substring(165) and the offset becomes 165.
        tts?.let {
            val currentIndex = it.progressOffset
            val numberOfChars = 70
            val forwardIndex = currentIndex + numberOfChars
            AppLog.logger.debug("forward() - Current index=" + currentIndex + ", forwardIndex=" + forwardIndex)
            // Within the last 70 characters, or when no whitespace precedes the target, the skip
            // does nothing.
            if (forwardIndex <= articleText.length - 1) {
                val indexOfLastWhitespace = articleText.substring(0, forwardIndex)
                    .indexOfLast { c -> c.isWhitespace() }
                if (indexOfLastWhitespace != -1) {
                    AppUtils.logDebug(AppLog.logger, "forward() - indexOfLastWhitespace: $indexOfLastWhitespace")
                    it.progressOffset = indexOfLastWhitespace
                    // The full article length is passed together with the remaining text, matching
                    // how playItem passes the length with the whole text.
                    it.startReading(articleText.length, it.utteranceId, articleText.substring(indexOfLastWhitespace), true)
                }
            }
        }
    }

    /**
     * Listeners and the notification get a not-playing state and the timed event ends, but only
     * when currentItemId is in the playlist; otherwise only the engine is paused.
     */
    fun pause() {
        AppLog.logger.debug("Audio -> pause()")
        tts?.pause()
        playlist[currentItemId]?.let { listItem ->
            val state = TtsPlayerUiState(
                currentArticle?.title ?: "",
                currentArticle?.imageUrl,
                listItem,
                false,
                currentItemId == firstItemId,
                currentItemId ==lastItemId
            )
            // Called directly on the caller's thread, unlike playItem and onTtsInitialized, which
            // post to the main looper.
            viewCallbacks.forEach { it.value.get()?.onPlaybackStateChanged(state) }
            service?.updateNotification(state, playlist)
            sendTimedEvent(false)
        }
    }

    /**
     * Example: offset 100 gives rewindIndex 30; with the last space before it at 24, reading
     * restarts there. Any offset under 70 restarts the whole text from 0, while a positive
     * rewindIndex with no whitespace before it leaves playback unchanged.
     */
    fun skipBackward() {
        tts?.let {
            val currentIndex = it.progressOffset
            val numberOfChars = 70
            val rewindIndex = currentIndex - numberOfChars
            AppLog.logger.debug("rewind() - Current index=" + currentIndex + ", rewindIndex=" + rewindIndex)
            if (rewindIndex >= 0) {
                val indexOfLastWhitespace = articleText.substring(0, rewindIndex)
                    .indexOfLast { c -> c.isWhitespace() }
                if (indexOfLastWhitespace != -1) {
                    AppUtils.logDebug(AppLog.logger, "rewind() - indexOfLastWhitespace: $indexOfLastWhitespace")
                    it.progressOffset = indexOfLastWhitespace
                    it.startReading(articleText.length, it.utteranceId, articleText.substring(indexOfLastWhitespace), true)
                }
            } else {
                it.progressOffset = 0
                it.startReading(articleText.length, it.utteranceId, articleText, true)
            }
        }
    }

    /**
     * Applies the speech rate stored under AUDIO_TTS_CURRENT_SPEECHRATE to the engine. While it
     * is speaking, reading restarts at the current offset so the new rate is heard at once.
     */
    fun setCurrentSpeechRateAndRestartCurrentSpeechThread() {
        tts?.let {
            // A missing key yields -1F, which is passed to setSpeechRate as it is.
            val speechRate = settings.prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1F)
            AppLog.logger.info("Audio -> setCurrentSpeechRate: $speechRate")
            it.setSpeechRate(speechRate)
            if (it.isSpeaking()) {
                it.startReading(articleText.length, it.utteranceId, articleText.substring(it.progressOffset), true)
            }
        }
    }

    /**
     * The play flag is handed to handleTimedEvent unchanged; with no current item in playlist, for
     * example after releaseService, nothing is sent.
     */
    fun sendTimedEvent(play: Boolean) {
        playlist[currentItemId]?.let { listItem ->
            val event =
                StatsEvent.TimedAudioPlayerTTSArticle
            AppLog.logger.debug("timedEvent -> sendOldAndAddNewTimedEventForAudioPlayerArticleTTS $event for newsItemId ${listItem.id}")
            // fromWhere is itemSourceId, which releaseService resets to an empty string.
            val timedEvent = TimedStatsEvent(
                statsEvent = event,
                fromWhere = itemSourceId,
                title = listItem.title,
                newsItemId = listItem.id,
                language = listItem.language,
                keyPhase = listItem.keyPhase
            )
            tracker.handleTimedEvent(timedEvent, play)
        }
    }

    /**
     * With no player or an uninitialized one, a new TtsPlayer is built; an initialized player only
     * re-announces its state through onTtsInitialized.
     */
    fun initTts() {
        AppLog.logger.verbose("Audio -> initTts")
        if (tts == null || !ttsInitialized) {
            AppLog.logger.verbose("Audio -> initTts, init TTS")
            // With no stored language, listeners are told through NotifyStateTask and tts keeps
            // its previous value, so on a first call the two safe-call assignments below do
            // nothing.
            if (AssetsHelper.getString(preferences, "TTS_READING_LANGUAGE").isNotEmpty()) {
                val storedLanguage = AssetsHelper.getString(preferences, "TTS_READING_LANGUAGE")
                tts = TtsPlayer(this, application, settings, TtsInitListener(this, storedLanguage))
            } else {
                AppLog.logger.warn("Audio -> initTts: ttsReadingLanguage not set.")
                AppLog.logger.warn("Audio -> onTextToSpeechInitError")
                Handler(Looper.getMainLooper()).post(NotifyStateTask(this, 0))
            }
            // The reader and progress callback are attached after construction and only if a
            // player exists.
            tts?.reader = PlaybackAction(this, 0)
            tts?.progressCallback = AudioPlaybackHandler(this)

        } else if (ttsInitialized) {
            onTtsInitialized()
        } else {
            AppLog.logger.error("Audio -> ERROR: initializeAudioPlayerObject called, while tts is not null but also not initialized.")
        }
    }

    /**
     * The announced state is never playing, and its item is null when currentItemId is not in the
     * playlist.
     */
    fun onTtsInitialized() {
        AppLog.logger.debug("Audio -> onTextToSpeechInitialized")
        ttsInitialized = true
        val state = TtsPlayerUiState(
            currentArticle?.title ?: "",
            currentArticle?.imageUrl,
            playlist[currentItemId],
            false,
            currentItemId == firstItemId,
            currentItemId ==lastItemId
        )
        Handler(Looper.getMainLooper()).post(NotifyListenersTask(this, state,1))
    }

    /**
     * Synchronized on this player, which serializes concurrent registrations; the other methods do
     * not take this lock.
     */
    @Synchronized
    fun registerPlayerView(
        key: String,
        callback: PlaybackListener) {
        // Registering an existing key replaces the earlier listener.
        viewCallbacks[key] = WeakReference(callback)

        AppLog.logger.verbose("Audio -> connectPlayerView, key: $key, callbackList?$viewCallbacks")

        // An initialized player hands the new listener the current state at once, using the live
        // speaking flag; otherwise initialization starts and the listener waits for later
        // notifications.
        if (ttsInitialized) {
            callback.onPlayerConnected(TtsPlayerUiState(
                currentArticle?.title ?: "",
                currentArticle?.imageUrl,
                playlist[currentItemId],
                tts?.isSpeaking() ?: false,
                currentItemId == firstItemId,
                currentItemId ==lastItemId
            ))
        } else {
            initTts()
        }
    }

    fun releaseService() {
        AppLog.logger.info("Audio -> APAAudioService -> releaseService")

        // Must run before currentItemId is cleared below, or sendTimedEvent would find no item and
        // the timed event would never end.
        sendTimedEvent(false)

        tts?.also {
            // Zeroing pauseTimestamp makes the next playItem's interrupted check false, because
            // that check needs both timestamps to be positive.
            it.pauseTimestamp = 0
            it.stop()
        }

        val context: Context = application as APAWlApp
        val intent = Intent(context, TTSAudioService::class.java)
        // unbindService throws IllegalArgumentException for a connection that isn't bound; the
        // expanded player's stop releases twice (the view model, then the fragment).
        if (serviceBound) context.unbindService(serviceConnection)
        // stopSelf runs whenever a service reference is held, even if it is no longer bound.
        service?.stopSelf()
        serviceBound = false

        currentArticle = null
        itemSourceId = ""
        playlist = emptyMap()
        currentItemId = ""
        firstItemId = ""
        lastItemId = ""

        // Listeners are told to reset after the state has been cleared.
        viewCallbacks.forEach { it.value.get()?.onReset()}

        // The service's playback actions are dropped before the reference to the service itself,
        // as onServiceDisconnected also does.
        service?.ttsPlayer = null
        service?.pendingTtsPlayer = null
        service?.previousTtsPlayer = null
        service?.nextTtsPlayer = null
        service = null
    }

    /**
     * A paused player moves on without starting, unless this call follows the end of the last
     * playback. Example: keys [a, b, c] with current b give index 1 and play c; at c, getOrNull(3)
     * is null and the timed event ends. If the current id is not in the playlist, nothing happens.
     */
    fun playNext(isCalledAfterLastTTSPlaybackFinished: Boolean) {
        AppLog.logger.debug("Audio -> playNext()")
        val autoStart = isCalledAfterLastTTSPlaybackFinished || tts?.isSpeaking() == true
        val index = this.playlist.keys.indexOf(currentItemId)
        if (index != -1) {
            AppUtils.logDebug(AppLog.logger, "Audio -> playNext(): Found current index: $index")
            this.playlist.values.toList().getOrNull(index.inc())?.let {
                playItem(it, autoStart)
            } ?: run {
                sendTimedEvent(false)
            }
        }
    }

    fun releasePlayerView(key: String) {
        AppLog.logger.debug("Audio -> releasePlayerView(key: $key)")
        // The weak reference is cleared before the entry is removed.
        viewCallbacks[key]?.also {
            it.clear()
        }
        viewCallbacks.remove(key)
    }

    fun playPrevious(isCalledAfterLastTTSPlaybackFinished: Boolean) {
        AppLog.logger.debug("Audio -> playPrevious()")
        val autoStart = isCalledAfterLastTTSPlaybackFinished || tts?.isSpeaking() == true
        val index = this.playlist.keys.indexOf(currentItemId)

        if (index != -1) {
            AppUtils.logDebug(AppLog.logger, "Audio -> playPrevious(): Found current index: $index")
            // At the first item, getOrNull(-1) is null, so nothing happens, and unlike playNext no
            // timed event is sent.
            this.playlist.values.toList().getOrNull(index.dec())?.let {
                playItem(it, autoStart)
            }
        }
    }

    /**
     * Resumes from progressOffset only when the player is paused: a ResumeSpeechTask is posted to
     * the player's mainHandler and kept as its pendingTask. paused is then set false in every
     * case.
     */
    fun play() {
        AppLog.logger.debug("Audio -> play()")
        tts?.let {
            val textToRead = articleText.substring(startIndex = it.progressOffset)
            AppLog.logger.debug("Audio -> resumeTTS isPaused=${it.paused}, withText=${textToRead.take(20)}(...)")
            if (it.paused) {
                val r = ResumeSpeechTask(it, textToRead)
                it.mainHandler.post(r)
                it.pendingTask = r
            }
            it.paused = false
        }

        // Listeners and the notification receive a playing state synchronously, and a timed event
        // starts, but only when the current item is in the playlist.
        playlist[currentItemId]?.let { listItem ->
            val state = TtsPlayerUiState(
                currentArticle?.title ?: "",
                currentArticle?.imageUrl,
                listItem,
                true,
                currentItemId == firstItemId,
                currentItemId ==lastItemId
            )
            viewCallbacks.forEach { it.value.get()?.onPlaybackStateChanged(state) }
            service?.updateNotification(state, playlist)
            sendTimedEvent(true)
        }
    }
}
