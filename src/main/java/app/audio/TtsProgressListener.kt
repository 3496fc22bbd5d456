/*
 * Receives the engine's utterance callbacks for one startReading call and turns them into progress
 * reports and follow-up actions. onStart stamps the start time and zeroes the shared offset.
 * onRangeStart turns each spoken range into an increase of player.progressOffset and reports it
 * with the chunk index. onDone clears both timestamps, then either schedules a DelayedAction or,
 * when autoplay is off and the engine is idle, reloads the current playlist item without starting
 * it. The error and stop callbacks only log.
 */
package app.audio

import android.os.Handler
import android.os.Looper
import android.speech.tts.UtteranceProgressListener
import app.util3.AppUtils
import app.util3.DeviceHelper
import logging.AppLog
import kotlin.jvm.internal.Ref.IntRef

class TtsProgressListener(
    private val player: TtsPlayer,
    private val controller: AudioPlayer,
    private val offsetRef: IntRef,
    private val chunkIndex: Int,
) : UtteranceProgressListener() {

    override fun onDone(currentUtteranceId: String) {
        AppUtils.logDebug(
            tree = AppLog.logger, message = "Audio -> UtteranceProgressListener onDone (currentUtteranceId=$currentUtteranceId) isSpeaking=${player.isSpeaking}"
        )

        player.setStartTimestamp(0L)
        player.setPauseTimestamp(0L)

        val prefs = player.settings.prefs
        // Autoplay counts as on when the preference was never saved.
        val autoplayNext = prefs.getBoolean("AUDIO_TTS_AUTOPLAY_NEXT_ITEM", true)
        if (autoplayNext) {
            // ==========================
            // just play the next item
            // ==========================

            // longer delay when TalkBack is enabled
            val delay =
                if (DeviceHelper.isTalkBackEnabled(player.application)) {
                    // With TalkBack on, the post waits 1000 ms instead of 200 ms; the same value
                    // is also handed to DelayedAction itself.
                    1000L
                } else {
                    200L
                }
            // This is a new Handler, not player.mainHandler, so the removeCallbacks and
            // removeMessages in pause do not cancel this post.
            @Suppress("name_shadowing")
            val mainHandler = Handler(Looper.getMainLooper())
            val delayedAction = DelayedAction(player, delay, 0)
            mainHandler.postDelayed(delayedAction, delay)
        } else {
            // ==========================
            // read the selected item
            // ==========================
            if (!player.isSpeaking) {
                // Each chunk is its own utterance, so onDone runs after every chunk. The item is
                // reloaded only when the engine reports that it is no longer speaking.
                player.paused = true

                // When the playlist has no entry for currentItemId, the callback ends here with
                // paused already set.
                val itemId =
                    controller.playlist[controller.currentItemId] ?: return
                controller.playItem(playlistItem = itemId, autoStart = false)
            }
        }
    }

    override fun onError(currentUtteranceId: String?, errorCode: Int) {
        AppLog.logger.error(
            currentUtteranceId, "Audio -> UtteranceProgressListener onError (currentUtteranceId=$currentUtteranceId, error: $errorCode)"
        )
    }

    @Deprecated(
        "Deprecated in Java"
    )
    override fun onError(currentUtteranceId: String?) {
        AppLog.logger.error(
            "Audio -> UtteranceProgressListener onError (currentUtteranceId=$currentUtteranceId)"
        )
    }

    /**
     * Range ends are positions within the current chunk, so only the growth since the last call is
     * added. Ends 12 and then 20 add 12 and 8; after onStart zeroes offsetRef, a new chunk's first
     * end of 5 adds 5.
     */
    override fun onRangeStart(currentUtteranceId: String?, start: Int, end: Int, frame: Int) {
        AppUtils.logDebug(
            tree = AppLog.logger, message = "Audio -> UtteranceProgressListener onRangeStart (currentUtteranceId=$currentUtteranceId), start=$start, end=$end"
        )

        // update @offset
        player.progressOffset =
            (player.progressOffset + end - offsetRef.element)
        AppUtils.logDebug(
            tree = AppLog.logger, message =
                "onRangeStart() - Progress: %s", player.progressOffset
        )

        // remember the current position
        offsetRef.element = end
        // report "current position" since start of reading
        player.progressCallback?.invoke(player.progressOffset, chunkIndex)
    }

    override fun onStart(currentUtteranceId: String) {
        AppUtils.logDebug(
            tree = AppLog.logger, message = "Audio -> UtteranceProgressListener onStart (currentUtteranceId=$currentUtteranceId), isSpeaking=${player.isSpeaking}"
        )

        // The start time is stamped on every utterance start, so it is stamped again for each
        // chunk.
        player.setStartTimestamp(System.currentTimeMillis())

        // reset for new reading
        offsetRef.element = 0
    }

    override fun onStop(currentUtteranceId: String?, interrupted: Boolean) {
        AppUtils.logWarning(
            tree = AppLog.logger, message = "Audio -> UtteranceProgressListener onStop (currentUtteranceId=$currentUtteranceId), interrupted=$interrupted"
        )
    }
}
