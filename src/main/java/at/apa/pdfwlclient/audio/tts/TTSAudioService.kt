/*
 * Presents text-to-speech playback through a compat media session and a posted notification.
 * Media-button intents reaching onStartCommand are forwarded to the session controller. The five
 * custom transport actions arrive as broadcasts through a receiver that is registered in onCreate
 * and unregistered in onDestroy. createMediaItemList turns the audio list into session metadata
 * cached by item id. updateNotification selects the current item's metadata, pushes it and the
 * playback state into the session, and then rebuilds the notification. The session and the
 * notification builder are assigned from outside this class. Every use of them is null-checked, so
 * the update methods do nothing until both are set.
 */
package at.apa.pdfwlclient.audio.tts

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Html
import android.view.KeyEvent
import widget.model.AudioListItem
import compat.ReceiverCompat
import logging.AppLog
import notification.NotificationBuilder
import receivers.NetworkReceiver
import app.audio.PlaybackAction
import app.audio.PlaybackBinder
import app.audio.SessionStub
import app.audio.TtsPlayerUiState
import ttsplayer.TtsSessionCallback
import app.util3.AppUtils

class TTSAudioService : Service() {

    /**
     * Stays null until a caller assigns it. The mediaSession property below reads and writes this
     * same field.
     */
    var mediaSessionCompat: MediaSessionCompat? = null
    var notificationProvider: NotificationBuilder? = null

    @JvmField
    var ttsPlayer: PlaybackAction? = null
    @JvmField
    var pendingTtsPlayer: PlaybackAction? = null
    @JvmField
    var previousTtsPlayer: PlaybackAction? = null
    @JvmField
    var nextTtsPlayer: PlaybackAction? = null

    val sessionCallback: TtsSessionCallback = TtsSessionCallback(this)
    val commandHandler = SessionStub()
    private val actionReceiver = NetworkReceiver(this)
    /**
     * Keyed by media id. Entries are added or overwritten by createMediaItemList and are never
     * removed.
     */
    private val metadataMap = mutableMapOf<String, MediaMetadataCompat>()

    // The service connection reaches the session, the notification builder, the metadata and the
    // controller callback under these names.
    var mediaSession: MediaSessionCompat?
        get() = mediaSessionCompat
        set(value) { mediaSessionCompat = value }

    var notificationBuilder: NotificationBuilder?
        get() = notificationProvider
        set(value) { notificationProvider = value }

    val mediaMetadata: Map<String, MediaMetadataCompat>
        get() = metadataMap

    val controllerCallback: SessionStub
        get() = commandHandler

    /**
     * Each bind returns a new PlaybackBinder that wraps this service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        AppLog.logger.verbose("Audio -> APAAudioService -> onBind")
        return PlaybackBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.logger.verbose("Audio -> APAAudioService -> onCreate")

        // These action strings have to match the ones the broadcasting side sends, otherwise the
        // receiver never fires.
        val intent = IntentFilter().apply {
            addAction("AUDIO_ACTION_PREV")
            addAction("AUDIO_ACTION_NEXT")
            addAction("AUDIO_ACTION_PLAY")
            addAction("AUDIO_ACTION_PAUSE")
            addAction("AUDIO_ACTION_STOP")
        }
        ReceiverCompat.registerReceiver(this, actionReceiver, intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only when a session exists and the intent is ACTION_MEDIA_BUTTON with a KeyEvent extra
        // is the key passed to the session controller. All other intents fall through to the
        // default handling.
        mediaSessionCompat?.let { mediaSession ->
            if (intent != null && Intent.ACTION_MEDIA_BUTTON == intent.action) {
                if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                    val ke = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                    mediaSession.controller.dispatchMediaButtonEvent(ke)
                }
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        AppLog.logger.verbose("Audio -> APAAudioService -> onDestroy")
        // The session is deactivated before it is released.
        mediaSessionCompat?.isActive = false
        mediaSessionCompat?.release()
        stopSelf()
        unregisterReceiver(actionReceiver)
        // The foreground notification is removed only when a notification builder was set.
        notificationProvider?.let {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

    /**
     * Unlike the podcast service, this service stops on task removal whatever the playback state.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLog.logger.verbose("Audio -> APAAudioService -> onTaskRemoved")
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /**
     * Header rows are skipped. The first and last non-header ids are flagged. For example, with
     * the list header, A, B, header, C, item A gets IS_FIRST "true" and item C gets IS_LAST
     * "true", while B gets "false" for both. A list of only headers stores nothing.
     */
    fun createMediaItemList(audioItems: List<AudioListItem>) {
        AppLog.logger.verbose("Audio -> APAAudioService -> createMediaItemList")
        val firstMediaItem = audioItems.firstOrNull { item ->
            !item.isHeader
        }?.id ?: ""
        val lastMediaItem = audioItems.lastOrNull { item ->
            !item.isHeader
        }?.id ?: ""

        // The mapping is done for its side effect of filling metadataMap.
        audioItems.mapNotNull { item ->
            if (!item.isHeader) {
                metadataMap[item.id] = MediaMetadataCompat.Builder().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.id)
                    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, item.title)
                    // Subtitles may contain HTML. They are flattened to plain text in legacy mode,
                    // so the notification shows no tags.
                    putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, Html.fromHtml(item.subtitle, Html.FROM_HTML_MODE_LEGACY).toString())
                    // The flags are stored as the strings "true" or "false", not as booleans.
                    putString("NOTIFICATION_IS_FIRST_ITEM", (item.id == firstMediaItem).toString())
                    putString("NOTIFICATION_IS_LAST_ITEM", (item.id == lastMediaItem).toString())
                }.build()
            } else {
                null
            }
        }

    }

    /**
     * Requires a session and a current item; otherwise nothing happens.
     */
    fun updateNotification(ttsPlayerUiState: TtsPlayerUiState, metadata: Map<String, AudioListItem>) {
        AppUtils.logVerbose(AppLog.logger, "Audio -> APAAudioService -> updateNotification, ttsPlayerUiState=$ttsPlayerUiState")

        mediaSessionCompat?.let { mediaSession ->
            ttsPlayerUiState.currentMediaItem?.let { currentMediaItem ->
                AppUtils.logVerbose(AppLog.logger, "Audio -> APAAudioService -> updateNotification, item=$currentMediaItem")

                // A cache miss rebuilds the whole list from the values of metadata, so the order
                // of that map decides which items are flagged first and last. If the id is still
                // missing, the session receives null metadata.
                if (metadataMap[currentMediaItem.id] == null) {
                    createMediaItemList(metadata.values.toList())
                }
                mediaSession.setMetadata(metadataMap[currentMediaItem.id])

                // Set before the notification is built, which reads the session's state.
                updatePlaybackState(
                    isPlaying = ttsPlayerUiState.isCurrentlyPlaying,
                    isFirstItem = ttsPlayerUiState.isFirstItem,
                    isLastItem = ttsPlayerUiState.isLastItem
                )

                notificationProvider?.let {
                    val notification = it.buildNotification(mediaSession)
                    val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    // Posting under the same fixed id replaces the previous notification instead
                    // of adding a second one.
                    notificationManager.notify(4733, notification)
                }
            }
        }
    }

    fun updatePlaybackState(isPlaying: Boolean, isFirstItem: Boolean, isLastItem: Boolean) {
        val playbackState = if (isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        // Skip actions are offered only towards the neighbours that exist
        val actions = if (isFirstItem && isLastItem) {
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE
        } else if (isFirstItem) {
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        } else if (isLastItem) {
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        } else {
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        // The position is reported as unknown, and the speed is fixed at 1.0.
        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(playbackState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f)
            .setActions(actions)
            .build()
        mediaSessionCompat?.setPlaybackState(stateBuilder)
    }
}
