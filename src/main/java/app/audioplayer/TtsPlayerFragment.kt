/*
 * Shows an expanded player screen for a text-to-speech player and keeps it in step with the
 * player's state. Button actions go straight to the injected player. The player reports back
 * through the PlaybackListener callbacks, which update titles, play or pause state, next and
 * previous visibility, and the seek bar. The player is resolved in onCreate before onViewCreated
 * registers this view under logTag, and onDestroyView releases it under the same tag.
 */
package app.audioplayer

import app.base2.component
import android.os.Bundle
import android.view.View
import app.audio.PlaybackListener
import app.audio.TtsPlayerUiState
import app.audio.AudioPlayer
import app.audio.player.BaseExpandedPlayerFragment
import app.di.AppComponent2
import app.util3.AppUtils
import logging.AppLog
import widget.model.AudioListItem

class TtsPlayerFragment : BaseExpandedPlayerFragment(), PlaybackListener {

    companion object {
        /**
         * Fallback seek bar max when there is no current item or it has no text.
         */
        const val INITIAL_VALUE: Int = 0
    }

    /**
     * Recomputed on each read from the host activity, so it works only while attached. For
     * example, a MainActivity host gives "c/MainActivity". Register and release must produce the
     * same key.
     */
    val logTag: String get() = "c" + "/" + requireActivity().javaClass.simpleName

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var ttsPlayer: AudioPlayer

    override fun seekForward() {
        ttsPlayer.skipForward()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = fragmentComponent.component as AppComponent2
        viewUtil = appComponent.appUiHelperProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
        // Resolved but not kept
        appComponent.appPreferencesProvider.get()
        appComponent.deviceHelperProvider.get()
        ttsPlayer = appComponent.ttsPlayerProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with releasePlayerView in onDestroyView, keyed by the same logTag.
        ttsPlayer.registerPlayerView(logTag, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ttsPlayer.releasePlayerView(logTag)
    }

    override fun pause() {
        ttsPlayer.pause()
    }

    override fun onReset() {}

    override fun seekToNextItem() {
        ttsPlayer.playNext(false)
    }

    override fun seekToPreviousItem() {
        ttsPlayer.playPrevious(false)
    }

    override fun stop() {
       ttsPlayer.releaseService()
    }

    override fun seekBackward() {
        ttsPlayer.skipBackward()
    }

    override fun play() {
        ttsPlayer.play()
    }

    override fun onProgressChanged(current: Int, max: Int) {
        AppUtils.logDebug(AppLog, "Audio -> onProgressChanged $logTag, current=$current, max=$max")
        // Max is set before progress because SeekBar clamps progress to max. If the old max was
        // 100 and the new values are current=300 and max=500, setting progress first would leave
        // it at 100.
        binding.seekBar.max = max
        binding.seekBar.progress = current
    }

    override fun onVoiceNotInstalled() {}

    override fun onPlaybackStateChanged(uiState: TtsPlayerUiState) {
        AppLog.info("Audio -> onPlaybackStateChanged " + logTag + ", ttsPlayerUiState=" + uiState)
        updateControls(uiState)
    }

    override fun onInitError() {}

    override fun onPlayerConnected(uiState: TtsPlayerUiState) {
        AppUtils.logDebug(AppLog, "Audio -> onPlayerConnected $logTag, ttsPlayerUiState=" + uiState)

        // Titles change only when an item exists, but the controls are refreshed in either case.
        val item: AudioListItem? = uiState.currentMediaItem
        if (item != null) {
            showTitles(item.title, uiState.subtitle, uiState.coverImageUrl)
        }
        updateControls(uiState)
    }

    override fun onMediaMetadataChange(uiState: TtsPlayerUiState) {
        AppUtils.logDebug(AppLog, "Audio -> onMediaMetadataChange $logTag, ttsPlayerUiState=" + uiState)

        val item = uiState.currentMediaItem
        if (item != null) {
            showTitles(item.title, uiState.subtitle, uiState.coverImageUrl)
        }
        // Only max is reset here; progress is left as it is. An item whose text is 1200 characters
        // gives max 1200. With no item or no text, max falls back to 0.
        updateControls(uiState)
        // The seek range is the length of the item's text
        binding.seekBar.max = item?.text?.length ?: INITIAL_VALUE
    }

    /**
     * INVISIBLE keeps each button's space, so the layout does not shift. A single-item list is
     * both first and last, which hides both buttons.
     */
    fun updateControls(uiState: TtsPlayerUiState) {
        if (uiState.isCurrentlyPlaying) {
            showPlayingState()
        } else {
            showPausedState()
        }
        if (uiState.isFirstItem) {
            binding.previousButton.visibility = View.INVISIBLE
        } else {
            binding.previousButton.visibility = View.VISIBLE
        }
        if (uiState.isLastItem) {
            binding.nextButton.visibility = View.INVISIBLE
        } else {
            binding.nextButton.visibility = View.VISIBLE
        }
    }
}
