/*
 * A text-to-speech player panel built for accessibility. It inflates its layout and binds seven
 * views by hand, then registers with the shared TTS player while attached to a window. The player
 * drives it through PlaybackListener callbacks. These set the title, the seekbar range and
 * progress, the play/pause icon and its spoken description, and whether the previous and next
 * buttons are visible. On each attach, the view also gives every control one shared accessibility
 * delegate and gives each button a click listener with its own code.
 */
package at.apa.pdfwlclient.ui.audio.player.tts

import app.audio.playlist.PlaylistAccessibilityDelegate
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import databinding.AudioPlayerAccessibilityBinding
import errors.ErrorReporter
import app.di.AppComponent2 as ActivityComponentImpl
import logging.AppLog
import app.audio.AudioPlayer
import app.audio.PlaybackListener
import app.audio.TtsPlayerUiState
import app.audioplayer.TtsControlClickListener
import util.logDebug

class AudioTTSAccessibilityView @JvmOverloads constructor(
   context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),  PlaybackListener {

   companion object {
      const val DEFAULT_VALUE = 0
   }

   lateinit var ttsPlayer : AudioPlayer
   /**
    * Assigned exactly once in init, either from the seven bound views or from the
    * ErrorReporter.fail result.
    */
   var binding: AudioPlayerAccessibilityBinding

   init {
      // The context must be a BaseActivity, or the cast throws ClassCastException.
      ttsPlayer = ((context as BaseActivity).activityComponent.appComponent).ttsPlayerProvider.get() as AudioPlayer

      // The layout is inflated without attaching and then added, so the inflated root becomes this
      // FrameLayout's child.
      val view = LayoutInflater.from(context).inflate(R.layout.audioplayer_playerview_accessibility, this, false)
      addView(view)
      // id of the first view that is missing in the layout
      var missingId = R.id.tts_btn_accessibility_play_pause
      // This stays null unless all seven views are found.
      var created: AudioPlayerAccessibilityBinding? = null
      val playPause = ViewBindings.findChildViewById<ImageView>(view, R.id.tts_btn_accessibility_play_pause)
      if (playPause != null) {
         // Before each lookup, missingId is moved on to the next id. If, say, the rewind button is
         // absent, missingId is tts_btn_rewind when the chain stops.
         missingId = R.id.tts_btn_forward
         val forward = ViewBindings.findChildViewById<ImageButton>(view, R.id.tts_btn_forward)
         if (forward != null) {
            missingId = R.id.tts_btn_rewind
            val rewind = ViewBindings.findChildViewById<ImageButton>(view, R.id.tts_btn_rewind)
            if (rewind != null) {
               missingId = R.id.tts_btn_skip_next
               val skipNext = ViewBindings.findChildViewById<ImageButton>(view, R.id.tts_btn_skip_next)
               if (skipNext != null) {
                  missingId = R.id.tts_btn_skip_previous
                  val skipPrevious = ViewBindings.findChildViewById<ImageButton>(view, R.id.tts_btn_skip_previous)
                  if (skipPrevious != null) {
                     missingId = R.id.ttsSeekbar
                     val seekbar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.ttsSeekbar)
                     if (seekbar != null) {
                        missingId = R.id.tts_tv_current_title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tts_tv_current_title)
                        if (title != null) {
                           created = AudioPlayerAccessibilityBinding(playPause, forward, rewind, skipNext, skipPrevious, seekbar, title)
                        }
                     }
                  }
               }
            }
         }
      }
      // A null binding means a lookup failed, and the resource name of that first missing id is
      // reported.
      binding = created ?: ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
   }

   private fun setCurrentMediaMetadata(title : String) {
      binding.ttsTvCurrentTitle.text = title
   }

   /**
    * With no current item, the title becomes empty and the seekbar max becomes 0. An item whose
    * text has 1200 characters gives a max of 1200, until onProgressChanged supplies its own max.
    */
   private fun setUIFromTtsPlayerUiState(ttsPlayerUiState: TtsPlayerUiState) {
      setCurrentMediaMetadata(ttsPlayerUiState.currentMediaItem?.title ?: "")
      binding.ttsSeekbar.max = ttsPlayerUiState.currentMediaItem?.text?.length?:0
      updateControls(ttsPlayerUiState)
   }

   /**
    * Sets the full UI when the player accepts the registration made in onAttachedToWindow.
    */
   override fun onPlayerConnected(ttsPlayerUiState: TtsPlayerUiState) {
      AppLog.tree.logDebug("Audio -> " + "onPlayerConnected " + tagForController + ", ttsPlayerUiState=" + ttsPlayerUiState)
      setUIFromTtsPlayerUiState(ttsPlayerUiState)
   }

   override fun onProgressChanged(current: Int, max: Int) {
      AppLog.tree.logDebug("Audio -> " + "onProgressChanged " + tagForController + " current: " + current + ", max: " + max)
      // Max is set before progress because ProgressBar clamps progress to the current max. Setting
      // 900 against an old max of 500 would otherwise show 500.
      binding.ttsSeekbar.max = max
      binding.ttsSeekbar.progress = current
   }

   override fun onPlaybackStateChanged(ttsPlayerUiState: TtsPlayerUiState) {
      AppLog.tree.log("Audio -> " + "onPlaybackStateChanged " + tagForController + ", ttsPlayerUiState=" + ttsPlayerUiState)
      updateControls(ttsPlayerUiState)
   }

   override fun onMediaMetadataChange(ttsPlayerUiState: TtsPlayerUiState) {
      AppLog.tree.logDebug("Audio -> " + "onMediaMetadataChange " + tagForController + ", ttsPlayerUiState=" + ttsPlayerUiState)
      setUIFromTtsPlayerUiState(ttsPlayerUiState)
   }

   /**
    * The content description changes together with the icon, so a screen reader announces the
    * action the button will perform.
    */
   fun updateControls(ttsPlayerUiState: TtsPlayerUiState) {

      if(ttsPlayerUiState.isCurrentlyPlaying)
      {
         binding.ttsBtnAccessibilityPlayPause.setImageResource(R.drawable.ic_audio_pause_circle_filled)
         binding.ttsBtnAccessibilityPlayPause.contentDescription = context.getString(R.string.audio_pause)
      }
      else
      {
         binding.ttsBtnAccessibilityPlayPause.setImageResource(R.drawable.ic_audio_play_circle_filled)
         binding.ttsBtnAccessibilityPlayPause.contentDescription = context.getString(R.string.audio_contentdescription_play)
      }
      // INVISIBLE rather than GONE keeps the button's space, so the other controls do not shift
      // when it hides.
      if (ttsPlayerUiState.isFirstItem) {
         // hide prev button on first item
         binding.ttsBtnSkipPrevious.visibility = View.INVISIBLE
      } else {
         binding.ttsBtnSkipPrevious.visibility = View.VISIBLE
      }
      if (ttsPlayerUiState.isLastItem) {
         // hide next button on last item
         binding.ttsBtnSkipNext.visibility = View.INVISIBLE
      } else {
         binding.ttsBtnSkipNext.visibility = View.VISIBLE
      }
   }

   override fun onReset() { }

   override fun onInitError() { }

   override fun onVoiceNotInstalled() { }

   val tagForController: String
      get() = "AudioTTSAccessibilityView/" + context.javaClass.simpleName

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      AppLog.tree.log("Audio -> " + "onAttachedToWindow " + tagForController)
      // The same tag must later reach releasePlayerView in onDetachedFromWindow.
      ttsPlayer.registerPlayerView(tagForController, this)

      // One delegate instance is shared by all seven views.
      val delegate = PlaylistAccessibilityDelegate(1, this)
      binding.ttsBtnAccessibilityPlayPause.accessibilityDelegate = delegate
      binding.ttsBtnSkipNext.accessibilityDelegate = delegate
      binding.ttsBtnSkipPrevious.accessibilityDelegate = delegate
      binding.ttsBtnRewind.accessibilityDelegate = delegate
      binding.ttsBtnForward.accessibilityDelegate = delegate
      binding.ttsTvCurrentTitle.accessibilityDelegate = delegate
      binding.ttsSeekbar.accessibilityDelegate = delegate

      // setOnClickListener replaces any earlier listener, so attaching again does not stack
      // listeners. Each button gets its own code, from 0 to 4.
      binding.ttsBtnAccessibilityPlayPause.setOnClickListener(TtsControlClickListener(this, 0))
      binding.ttsBtnSkipNext.setOnClickListener(TtsControlClickListener(this, 1))
      binding.ttsBtnSkipPrevious.setOnClickListener(TtsControlClickListener(this, 2))
      binding.ttsBtnForward.setOnClickListener(TtsControlClickListener(this, 3))
      binding.ttsBtnRewind.setOnClickListener(TtsControlClickListener(this, 4))
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      AppLog.tree.log("Audio -> " + "onDetachedFromWindow " + tagForController)
      // Unregisters under the same tag that was registered in onAttachedToWindow.
      ttsPlayer.releasePlayerView(tagForController)
   }
}
