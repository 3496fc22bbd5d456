/*
 * A compact text-to-speech player bar built on the shared minified player base. It takes the TTS
 * player from the host activity's dependency component. It registers with that player under its
 * tag when attached to a window and releases it when detached. In between, the player's listener
 * callbacks update the titles, the seekbar and the play/pause button. The base bar's play, pause
 * and release requests go straight to the player.
 */
package at.apa.pdfwlclient.ui.audio.player.tts

import android.content.Context
import android.util.AttributeSet
import app.base2.BaseActivity
import app.di.AppComponent2 as ActivityComponentImpl
import logging.AppLog
import app.audio.player.BaseMinifiedPlayerView
import app.audio.AudioPlayer
import app.audio.PlaybackListener
import app.audio.TtsPlayerUiState
import app.util3.AppUiHelper
import app.util3.DeviceHelper
import util.logDebug

class AudioTTSMinifiedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
   : BaseMinifiedPlayerView(context, attrs, defStyleAttr), PlaybackListener {

   lateinit var ttsPlayer : AudioPlayer

   init {
      // The context must be a BaseActivity, or the cast throws ClassCastException.
      val component = (context as BaseActivity).activityComponent.appComponent
      viewUtil = component.uiHelperProvider.get() as AppUiHelper
      deviceHelper = component.deviceHelperProvider.get() as DeviceHelper
      ttsPlayer = component.ttsPlayerProvider.get() as AudioPlayer
   }

   private fun setUIFromTtsPlayerUiState(ttsPlayerUiState: TtsPlayerUiState) {
      // The title falls back to an empty string when there is no current item. The subtitle is
      // taken from the state as it is.
      setTitles(ttsPlayerUiState.currentMediaItem?.title ?: "",  ttsPlayerUiState.subtitle)
      // The seekbar's max is the length of the current item's text, or 0 when there is no item or
      // no text.
      binding.ttsSeekbar.max = ttsPlayerUiState.currentMediaItem?.text?.length?:0
      if (ttsPlayerUiState.isCurrentlyPlaying) {
         showPauseButton()
      } else {
         showPlayButton()
      }
   }

   override fun onPlayerConnected(ttsPlayerUiState: TtsPlayerUiState) {
      AppLog.tree.logDebug("Audio -> " + "onPlayerConnected " + tagForController + ", ttsPlayerUiState=" + ttsPlayerUiState)
      setUIFromTtsPlayerUiState(ttsPlayerUiState)
   }

   override fun onProgressChanged(current: Int, max: Int) {
      AppLog.tree.logDebug("Audio -> " + "onProgressChanged " + tagForController + " current: " + current + ", max: " + max)
      // Only progress is set here, so the incoming max is ignored. Progress is clamped to the max
      // from the last metadata update.
      binding.ttsSeekbar.progress = current
   }

   override fun pause() {
      ttsPlayer.pause()
   }

   override fun play() {
      ttsPlayer.play()
   }

   override fun releasePlayer() {
      // Releasing the bar releases the player's service, not just this view's registration.
      ttsPlayer.releaseService()
   }

   override fun onReset() { }

   override fun onInitError() { }

   override fun onVoiceNotInstalled() { }

   override val tagForController: String
      get() = "AudioTTSMinifiedView/" + context.javaClass.simpleName

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      AppLog.tree.log("Audio -> " + "onAttachedToWindow " + tagForController)
      // The same tag must later reach releasePlayerView in onDetachedFromWindow.
      ttsPlayer.registerPlayerView(tagForController, this)
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      AppLog.tree.log("Audio -> " + "onDetachedFromWindow " + tagForController)
      ttsPlayer.releasePlayerView(tagForController)
   }

   /**
    * Only the play/pause button changes here. The titles and seekbar wait for
    * onMediaMetadataChange.
    */
   override fun onPlaybackStateChanged(ttsPlayerUiState: TtsPlayerUiState) {
      AppLog.tree.log("Audio -> " + "onPlaybackStateChanged " + tagForController + ", ttsPlayerUiState=" + ttsPlayerUiState)
      if (ttsPlayerUiState.isCurrentlyPlaying) {
         showPauseButton()
      } else {
         showPlayButton()
      }
   }

   override fun onMediaMetadataChange(ttsPlayerUiState: TtsPlayerUiState) {
      AppLog.tree.logDebug("Audio -> " + "onMediaMetadataChange " + tagForController + ", ttsPlayerUiState=" + ttsPlayerUiState)
      setUIFromTtsPlayerUiState(ttsPlayerUiState)
   }
}
