/*
 * Drives an expanded audio player screen through a shared PlayerController. onCreate takes helpers
 * and the controller from the app component, onViewCreated registers this fragment as the playback
 * callback, and onDestroyView detaches the view and unregisters it. The transport buttons either
 * call the controller or seek its underlying player directly. The controller's callbacks bind the
 * PlayerView to the supplied player, install a progress listener, show track metadata and switch
 * between the playing and paused UI.
 */
package app.audioui

import app.base2.appComponent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView

import at.apa.pdfwlclient.straubing_tagblatt.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.audio.player.BaseExpandedPlayerFragment

import app.player.PlaybackCallback
import app.player.AudioPlayerUiState
import app.player.PlayerController

import app.util3.AppUtils

import logging.AppLog

class AudioPlayerFragment : BaseExpandedPlayerFragment(), PlaybackCallback {

  /**
   * Assigned in onCreate, so it is set before onViewCreated uses it to connect.
   */
  lateinit var audioPlayer: PlayerController

  /**
   * Uses requireView, so it can only be read while the fragment has a view; connect and disconnect
   * receive the same tag so the two calls match up.
   */
  val logTag: String
    get() = "b" + "/" + requireView().javaClass.simpleName

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val appComponent = fragmentComponent.appComponent

    viewUtil = appComponent.appUiHelperProvider.get()
    dateUtil = appComponent.dateUtilProvider.get()

    appComponent.appPreferencesProvider.get()
    appComponent.deviceHelperProvider.get()

    audioPlayer = appComponent.playerControllerProvider.get()
  }

  override fun play() {
    audioPlayer.play2()
  }

  override fun pause() {
    audioPlayer.pause2()
  }


  /**
   * Requests a position 10000 ms earlier, e.g. 4000 ms gives a target of -6000 ms; nothing happens
   * when the controller has no player.
   */
  override fun seekBackward() {
    val player = audioPlayer
    AppLog.logger.debug("Audio -> rewind()")
    val controller = player.getPlayer()
    if (controller != null) {
      controller.seekTo(controller.currentPosition - 10000)
    }
  }


  /**
   * Requests a position 10000 ms later, e.g. 30000 ms becomes 40000 ms.
   */
  override fun seekForward() {
    val player = audioPlayer
    AppLog.logger.debug("Audio -> forward()")
    val controller = player.getPlayer()
    if (controller != null) {
      controller.seekTo(controller.currentPosition + 10000)
    }
  }


  override fun seekToNextItem() {
    val player = audioPlayer
    AppLog.logger.debug("Audio -> seekToNext()")
    val controller = player.getPlayer()
    // Skips only when a next item exists; the item at nextMediaItemIndex goes to onSkipToNext on
    // the main dispatcher.
    if (controller != null && controller.hasNextMediaItem()) {
      val mediaItem = player.getPlayer()?.getMediaItemAt(player.getPlayer()?.nextMediaItemIndex ?: 0)
      CoroutineScope(Dispatchers.Main).launch {
        player.onSkipToNext(mediaItem)
      }
    }

    // The countdown label is hidden even when no skip took place.
    binding.playerView.findViewById<TextView>(R.id.countdownTextView)!!.visibility = View.INVISIBLE
  }

  override fun seekToPreviousItem() {
    val player = audioPlayer
    AppLog.logger.debug("Audio -> seekToPrevious()")
    val controller = player.getPlayer()
    // Same as the forward skip, using previousMediaItemIndex and onSkipToPrevious.
    if (controller != null && controller.hasPreviousMediaItem()) {
      val mediaItem = player.getPlayer()?.getMediaItemAt(player.getPlayer()?.previousMediaItemIndex ?: 0)
      CoroutineScope(Dispatchers.Main).launch {
        player.onSkipToPrevious(mediaItem)
      }
    }

    binding.playerView.findViewById<TextView>(R.id.countdownTextView)!!.visibility = View.INVISIBLE
  }


  /**
   * Releases the controller rather than only pausing it.
   */
  override fun stop() {
    audioPlayer.release()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // From here on the controller can call the PlaybackCallback methods below.
    audioPlayer.connectPlayerView(logTag, this)
  }

  override fun onPlayerDisconnected() {
  }

  override fun onPlayerConnected(
    audioPlayerUiState: AudioPlayerUiState
  ) {
    AppUtils.logDebug(AppLog.logger, "Audio -> onPlayerConnected $logTag, audioPlayerUiState=$audioPlayerUiState")

    binding.playerView.apply {
      visibility = View.VISIBLE
      showController()
      // A timeout of 0 together with hide-on-touch disabled keeps the controls on screen at all
      // times.
      controllerShowTimeoutMs = 0
      setControllerHideOnTouch(false)
      setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_OFF)

      player = audioPlayerUiState.player

      val countdownTextView = findViewById<TextView>(R.id.countdownTextView)

      val progressTextView = findViewById<TextView>(R.id.exo_position)

      // The listener holds this fragment and both labels, so onDestroyView clears it again.
      findViewById<PlayerControlView>(R.id.exo_controller)!!.setProgressUpdateListener(
        PlaybackSaveListener(audioPlayerUiState, this@AudioPlayerFragment, countdownTextView, progressTextView)
      )
    }

    bindTrack(audioPlayerUiState.mediaItem.mediaMetadata)

    // Chooses the playing or paused UI from the reported state; the same choice runs again in
    // onPlaybackStateChanged.
    if (audioPlayerUiState.isPlaying) {
      showPlayingState()
      return
    }
    showPausedState()
  }

  override fun onTrackChanged(logTag: String, isChanged: Boolean) {
    val countdownTextView = binding.playerView.findViewById<TextView>(R.id.countdownTextView)

    // Only shows the countdown, when isChanged is false; the skip methods hide it.
    if (!isChanged) {
      countdownTextView!!.visibility = View.VISIBLE
    }

  }

  override fun onProgressSaved(progressInMillis: Long, logTag: String) {
  }

  override fun onMediaMetadataChanged(audioPlayerUiState: AudioPlayerUiState) {
    AppLog.logger.debug("Audio -> updateMediaMetadataUI $logTag, audioPlayerUiState=$audioPlayerUiState")

    bindTrack(audioPlayerUiState.mediaItem.mediaMetadata)
  }

  override fun onPlaybackStateChanged(audioPlayerUiState: AudioPlayerUiState) {
    AppLog.logger.debug("Audio -> onPlaybackStateChanged $logTag, audioPlayerUiState=$audioPlayerUiState")

    if (audioPlayerUiState.isPlaying) {
      showPlayingState()
      return
    }
    showPausedState()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    binding.playerView.apply {

      // Clears the listener and the player before disconnecting, so the view no longer references
      // this fragment or the player.
      findViewById<PlayerControlView>(R.id.exo_controller)!!.setProgressUpdateListener(null)

      player = null

    }


    audioPlayer.disconnectPlayerView(logTag)

  }

  companion object {
    const val DEFAULT_MODE = PlayerView.ARTWORK_DISPLAY_MODE_OFF
  }
}
