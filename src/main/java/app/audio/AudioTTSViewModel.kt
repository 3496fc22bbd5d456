package app.audio

import androidx.lifecycle.ViewModel
import logging.AppLog

/**
 * The TTS controls of the main screen's minified and expanded player: each click is passed on to
 * the app's [AudioPlayer]. Stopping and closing both end the reading and release the TTS service,
 * which resets the registered player views.
 */
class AudioTTSViewModel(private val audioPlayer: AudioPlayer) : ViewModel() {

    fun onPlayClick() {
        AppLog.logger.debug("Audio -> AudioTTSViewModel onPlayClick")
        audioPlayer.play()
    }

    fun onPauseClick() {
        AppLog.logger.debug("Audio -> AudioTTSViewModel onPauseClick")
        audioPlayer.pause()
    }

    fun onStopClick() {
        AppLog.logger.debug("Audio -> AudioTTSViewModel onStopClick")
        audioPlayer.releaseService()
    }

    fun onCloseClick() {
        AppLog.logger.debug("Audio -> AudioTTSViewModel onCloseClick")
        audioPlayer.releaseService()
    }
}
