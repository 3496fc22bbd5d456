/*
 * A compact podcast player bar that links a shared player controller, taken from the host
 * activity's dependency component, to the Media3 PlayerView inside the bar. On attach the view
 * registers with the controller under its tag, and on detach it unregisters under the same tag.
 * Between those two calls the controller reports back through the PlaybackCallback methods.
 * onPlayerConnected hands over the player and fills in the titles and the play/pause button. Later
 * state, metadata and loading callbacks keep that UI current. Play, pause and release requests
 * from the base bar are passed straight to the controller.
 */
package at.apa.pdfwlclient.ui.audio.player.podcast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.media3.ui.PlayerView
import app.player.AudioPlayerUiState
import app.player.PlaybackCallback
import app.player.PlayerController
import app.base2.BaseActivity
import app.di.AppComponent2 as ActivityComponentImpl
import logging.AppLog
import app.audio.player.BaseMinifiedPlayerView
import app.util3.AppUiHelper
import app.util3.DeviceHelper
import util.logDebug

class AudioPodcastMinifiedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
   : BaseMinifiedPlayerView(context, attrs, defStyleAttr), PlaybackCallback {

   /**
    * Assigned once in init and shared with every other view that connects to the same controller.
    */
   lateinit var audioPlayer : PlayerController

   init {
      // The context must be a BaseActivity, because the unchecked cast throws ClassCastException
      // for any other context.
      val component = (context as BaseActivity).activityComponent.appComponent
      viewUtil = component.uiHelperProvider.get() as AppUiHelper
      deviceHelper = component.deviceHelperProvider.get() as DeviceHelper
      audioPlayer = component.audioPlayerProvider.get() as PlayerController
   }

   /**
    * Built from the host activity's class, so it stays the same for the view's lifetime. For
    * example, inside a MainActivity it is "AudioPodcastMinifiedView/MainActivity". The same value
    * must reach both connectPlayerView and disconnectPlayerView.
    */
   override val tagForController: String
      get() = "AudioPodcastMinifiedView/" + context.javaClass.simpleName

   override fun onIdle() {
      // no need to handle on this (minified) view
   }

   override fun pause() {
      audioPlayer.pause2()
   }

   override fun play() {
      audioPlayer.play2()
   }

   override fun releasePlayer() {
      audioPlayer.release()
   }

   /**
    * A null title or subtitle becomes an empty string, so setTitles never receives null.
    */
   override fun updateMediaMetadataUI(audioPlayerUiState: AudioPlayerUiState) {
      AppLog.tree.log("Audio -> updateMediaMetadataUI " + tagForController + ", audioPlayerUiState=" + audioPlayerUiState)
      val playlistItem = audioPlayerUiState.mediaItem.mediaMetadata
      setTitles(playlistItem.title?.toString().orEmpty(), playlistItem.subtitle?.toString().orEmpty())
   }

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      AppLog.tree.log("Audio -> " + "onAttachedToWindow " + tagForController)
      // Registration comes after super so the view is attached before the controller starts
      // calling back, which includes onPlayerConnected.
      audioPlayer.connectPlayerView(tagForController, this)
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      AppLog.tree.log("Audio -> " + "onDetachedFromWindow " + tagForController)
      // Detaches the player from the PlayerView before unregistering, so the view stops observing
      // a player it no longer shows.
      binding.playerView.player = null
      audioPlayer.disconnectPlayerView(tagForController)
   }

   override fun onPositionChanged(currentMills: Long, totalTimeFormatted: String) {
      // nothing to do here
   }

   override fun onPlaybackStateChanged(audioPlayerUiState: AudioPlayerUiState) {
      AppLog.tree.log("Audio -> onPlaybackStateChanged " + tagForController + ", audioPlayerUiState=" + audioPlayerUiState)
      if (audioPlayerUiState.isCurrentlyPlaying) {
         showPauseButton()
      } else {
         showPlayButton()
      }
   }

   override fun onIsLoadingChanged(playlistItemId: String, isLoading: Boolean) {
      AppLog.tree.log("Audio -> " + "onIsLoadingChanged AudioPodcastMinifiedView" + " playlistItemId=" + playlistItemId + ", isLoading: " + isLoading)
      // Uses a safe cast, so a host that is not a BaseActivity simply leaves the progress
      // indicator untouched.
      val baseActivity: BaseActivity? = context as? BaseActivity
      baseActivity?.apply {
         if (isLoading) {
            showProgress()
         } else {
            hideProgress()
         }
      }
   }

   override fun onPlayerConnected(audioPlayerUiState: AudioPlayerUiState) {
      AppLog.tree.logDebug("Audio -> " + "onPlayerConnected " + tagForController + ", audioPlayerUiState=" + audioPlayerUiState)
      // Sets up the embedded PlayerView as a fixed control strip: visible, no artwork, and a
      // controller that neither times out nor hides on touch. The player is assigned last, after
      // the display options are set.
      binding.playerView.apply {
         visibility = View.VISIBLE
         showController()
         setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_OFF)
         setControllerShowTimeoutMs(0) // keep the controller visible
         setControllerHideOnTouch(false)
         player = audioPlayerUiState.player
      }
      // The titles come from the media metadata with the same null-to-empty rule as
      // updateMediaMetadataUI.
      audioPlayerUiState.mediaItem.let {
         val str = it.mediaMetadata
         setTitles(str.title?.toString().orEmpty(),  str.subtitle?.toString().orEmpty())
      }
      // Sets the initial button state, matching what onPlaybackStateChanged does for later
      // changes.
      if (audioPlayerUiState.isCurrentlyPlaying) {
         showPauseButton()
      } else {
         showPlayButton()
      }
   }
}
