/*
 * Each call to build reads the session's controller afresh, so the notification matches the
 * metadata and playback state at that moment. The buttons depend on whether the article is at an
 * edge of the list and whether playback runs, and only the play or pause button appears in the
 * compact view. Button taps come back as broadcasts limited to this package, with request codes
 * derived from requestCodeBase.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Builds the notification of the read-aloud service from its media session: the current
 * article's title and subtitle from the session's metadata, and buttons that broadcast
 * AUDIO_ACTION_PREV, _PLAY or _PAUSE, _NEXT and _STOP to the service. Previous and next are left
 * out at the first and the last article (NOTIFICATION_IS_FIRST_ITEM / _LAST_ITEM in the
 * metadata). [requestCodeBase] keeps the buttons' pending intents apart from other ones.
 */
class NotificationBuilder(
    private val context: Context,
    private val requestCodeBase: Int,
) {

    /** Builds the notification for the session's current metadata and playback state. */
    fun build(mediaSession: MediaSessionCompat): Notification {
        // The channel must exist before a notification is posted on API 26 and above;
        // createChannel makes it on the first call and does nothing afterwards.
        createChannel()
        val controller = mediaSession.controller
        val metadata: MediaMetadataCompat? = controller.metadata
        // A session without playback state counts as not playing, so the play button is shown and
        // the notification can be dismissed.
        val isPlaying = controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        // Only the exact string "true" marks an edge. Missing metadata leaves both flags false, so
        // previous and next both appear.
        val isFirst = metadata?.getString("NOTIFICATION_IS_FIRST_ITEM") == "true"
        val isLast = metadata?.getString("NOTIFICATION_IS_LAST_ITEM") == "true"

        // The notification is ongoing only while playing. A paused notification can be swiped
        // away, which fires the STOP broadcast through the delete intent.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_audio_play_circle_filled)
            .setContentTitle(metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
            .setContentText(metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(isPlaying)
            .setDeleteIntent(action("AUDIO_ACTION_STOP", 4))
        // Without a session activity, tapping the notification body opens nothing.
        controller.sessionActivity?.let { builder.setContentIntent(it) }

        // index is the position of the play or pause button among the actions: 0 at the first
        // article, where previous is left out, otherwise 1.
        val compactActions = ArrayList<Int>()
        var index = 0
        if (!isFirst) {
            builder.addAction(android.R.drawable.ic_media_previous, context.getString(R.string.audio_notification_previous), action("AUDIO_ACTION_PREV", 0))
            index++
        }
        if (isPlaying) {
            builder.addAction(R.drawable.ic_audio_pause_circle_filled, context.getString(R.string.audio_pause), action("AUDIO_ACTION_PAUSE", 1))
        } else {
            builder.addAction(R.drawable.ic_audio_play_circle_filled, context.getString(R.string.audio_play), action("AUDIO_ACTION_PLAY", 2))
        }
        // Only that button goes to the compact view; for example, it is index 1 when previous was
        // added before it.
        compactActions.add(index)
        index++
        if (!isLast) {
            builder.addAction(android.R.drawable.ic_media_next, context.getString(R.string.audio_notification_next), action("AUDIO_ACTION_NEXT", 3))
        }
        builder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowActionsInCompactView(*compactActions.toIntArray())
        )
        return builder.build()
    }

    /** Same as [build]. */
    fun buildNotification(mediaSession: MediaSessionCompat): Notification = build(mediaSession)

    /**
     * Request codes are requestCodeBase * 10 plus the button's offset 0 to 4; for example, base 3
     * gives 30 to 34, so each button keeps its own pending intent. setPackage keeps the broadcast
     * inside this app.
     */
    private fun action(action: String, offset: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCodeBase * 10 + offset,
            Intent(action).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left as it is, so any changes the user made to it are kept.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                // Low importance shows the notification without sound.
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.audio_notification_channel),
                    NotificationManager.IMPORTANCE_LOW,
                )
                manager.createNotificationChannel(channel)
            }
        }
    }

    companion object {
        const val CHANNEL_ID = "AUDIO_TTS_PLAYBACK"
    }
}
