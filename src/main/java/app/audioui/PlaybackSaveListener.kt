package app.audioui

import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.ui.PlayerControlView
import app.player.AudioPlayerUiState
import app.util3.DateUtil

/**
 * Progress listener of the expanded podcast player's controls. On every progress report it shows
 * the position of [audioPlayerUiState]'s player in [progressTextView] and the time left in
 * [countdownTextView] (as "-mm:ss"). While the item's length is unknown the countdown stays as it
 * is. Nothing is shown once [fragment]'s view is gone.
 */
class PlaybackSaveListener(
    private val audioPlayerUiState: AudioPlayerUiState,
    private val fragment: AudioPlayerFragment,
    private val countdownTextView: TextView?,
    private val progressTextView: TextView?,
) : PlayerControlView.ProgressUpdateListener {

    override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
        if (fragment.view == null) {
            return
        }
        progressTextView?.text = DateUtil.formatDuration(position / 1000)
        val duration = audioPlayerUiState.player.duration
        if (duration == C.TIME_UNSET) {
            return
        }
        val remaining = (duration - position).coerceAtLeast(0L)
        countdownTextView?.text = "-" + DateUtil.formatDuration(remaining / 1000)
    }
}
