/*
 * Hosts a Media3 media session backed by an ExoPlayer, so that podcast playback runs inside a
 * service that controllers outside the app's screens can drive. onCreate builds the player first
 * and then wraps it in the session. onGetSession returns that single session to every controller
 * that connects, and onDestroy releases the player and then the session. The session activity
 * opens the launcher entry screen, so tapping the playback UI brings the app back.
 */
package at.apa.pdfwlclient.audio.podcast

import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import at.apa.pdfwlclient.ui.splash.SplashActivity
import logging.AppLog

internal class PlaybackService : MediaSessionService() {

    private val callback: PlaybackCallback = PlaybackCallback(this)
    private lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaSession

    /**
     * Every controller gets the same session. This relies on onCreate having already assigned the
     * lateinit field.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession = mediaSession

    override fun onBind(intent: Intent?): IBinder? {
        AppLog.logger.info("Audio -> PlaybackService onBind")
        return super.onBind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        AppLog.logger.info("Audio -> PlaybackService onCreate")

        initializeSessionAndPlayer()
    }

    override fun onDestroy() {
        AppLog.logger.info("Audio -> PlaybackService onDestroy")
        player.release()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // When the task is swiped away, the service stops itself only if nothing is playing or
        // queued to play, or if playback has ended. While audio is active, the service keeps
        // running.
        if (!player.playWhenReady || player.playbackState == Player.STATE_ENDED) {
            stopSelf()
        }
    }

    private fun initializeSessionAndPlayer() {
        AppLog.logger.info("Audio -> PlaybackService initializeSessionAndPlayer")
        // Passing true with the attributes lets the player manage audio focus itself. The noisy
        // flag pauses playback when the output, for example headphones, is disconnected. The
        // network wake mode keeps the CPU and Wi-Fi awake while streaming.
        player = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()

        val contentIntent = Intent(this, SplashActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // FLAG_IMMUTABLE is needed on newer Android versions. FLAG_UPDATE_CURRENT makes any
        // existing PendingIntent with request code 0 take this intent's contents.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            contentIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(pendingIntent)
            .setCallback(callback).build()
    }
}
