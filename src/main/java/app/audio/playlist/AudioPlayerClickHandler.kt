/*
 * Starts podcast playback when a playlist row is tapped. If the player does not yet hold this
 * activity's playlist, it stops a running TTS service and loads the playlist into the player. It
 * also creates the media controller connection if none exists, queues playback of the tapped row,
 * and shows the minified player. Taps within the playlist the player already holds are handled by
 * the base ClickListener.
 */
package app.audio.playlist

import android.content.ComponentName
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.audio.click.ClickListener
import app.player.PlayerController
import app.util3.AppUtils
import app.util3.isTtsServiceRunning2
import at.apa.pdfwlclient.audio.podcast.PlaybackService
import at.apa.pdfwlclient.ui.audio.AudioPodcastPlaylistActivity
import com.google.common.util.concurrent.MoreExecutors
import timber.log.Timber
import widget.model.AudioListItem

class AudioPlayerClickHandler(
    val activity: AudioPodcastPlaylistActivity
): ClickListener(){


    override fun seekToPlaylistPosition2(
        n: AudioListItem,
        i: Int,
        player: PlayerController
    ) {
        // Keys are compared by value, so a playlist that is already loaded, or a null key on both
        // sides, goes to the superclass branch.
        if (player.currentKey != activity.playlist?.itemId) {

            // A running TTS service is released before podcast playback is started.
            if( activity.isTtsServiceRunning2() )
                activity.audioPlayerEngine.releaseService()

            // Initialize the audio player object with the activity's playlist
            val playlist = activity.playlist
            val positionMs = n.positionMs
            val application = player.application
            AppUtils.logMessage(
                Timber.Forest,
                "Audio -> initializeAudioPlayerObject ${playlist?.title}, ${playlist?.description}"
            )
            player.metadata = playlist
            // After this, later taps in the same playlist match the check above and take the
            // superclass branch.
            player.currentKey = playlist?.itemId
            // The MediaController for PlaybackService is built only once; later playlist switches
            // reuse the existing future.
            if (player.playerFuture == null) {
                Timber.Forest.i("Audio -> initializeAudioPlayerObject, init controller")
                val sessionToken = SessionToken(application, ComponentName(application, PlaybackService::class.java))
                val future = MediaController.Builder(application, sessionToken).buildAsync()
                player.playerFuture = future
                // With directExecutor, onControllerConnected runs on whichever thread completes
                // the connection.
                future.addListener({ player.onControllerConnected() }, MoreExecutors.directExecutor())
            }
            // Playback is queued on the future, so it starts once the controller connects, or at
            // once if it already has. The tapped row index i is passed along, and playback resumes
            // from that item's positionMs.
            player.playerFuture?.addListener(
                { player.playPlaylist(playlist, i, positionMs) },
                MoreExecutors.directExecutor()
            )

            activity.addMinifiedPlayer(activity.binding.minifiedPlayerContainer,
                PodcastPlaylistCallback(activity, 1),
                PodcastPlaylistRunnable(activity, 1)
            )
        }
        else
            super.seekToPlaylistPosition2(n, i, player)
    }
}
