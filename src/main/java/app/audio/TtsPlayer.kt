/*
 * Wraps the TextToSpeech engine for read-aloud, created with the given init listener and asking
 * for the "com.google.android.tts" engine. startReading sets the utterance id, installs a fresh
 * TtsProgressListener that shares a position counter, and runs a ReadAloudTask with the text.
 * speakChunks splits text into pieces at sentence ends or spaces and queues them on the engine.
 * Progress flows back through progressCallback as a running character offset plus the chunk index.
 * pause cancels the pending task and main-handler messages, records when speech was cut off and
 * stops the engine.
 */
package app.audio

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import app.audioplayer.AudioPlaybackHandler
import app.issues2.AppPreferences
import app.util3.AppUtils
import logging.AppLog
import reader.ReadAloudTask
import kotlin.jvm.internal.Ref.IntRef

class TtsPlayer(
    private val controller: AudioPlayer,
    val application: Application,
    val settings: AppPreferences,
    listener: TtsInitListener,
) : TextToSpeech(application, listener, "com.google.android.tts") {

    /**
     * speakChunks passes this same id to every speak call, so the engine's callbacks for all
     * chunks of one text carry one id.
     */
    var currentUtteranceId: String = ""

    /** The id of the item being read; see [currentUtteranceId]. */
    val utteranceId: String
        get() = currentUtteranceId

    internal var startTimestamp: Long = 0L
    internal var pauseTimestamp: Long = 0L

    internal val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Holds the last ReadAloudTask so that pause can remove it from mainHandler if it was posted
     * there.
     */
    var pendingTask: Runnable? = null

    /**
     * Running character position reported to progressCallback. startReading does not reset it, and
     * TtsProgressListener.onRangeStart adds to it.
     */
    var progressOffset: Int = 0
    var progressCallback: AudioPlaybackHandler? = null

    @JvmField
    var reader: PlaybackAction? = null

    private val chunkSize = 500

    /**
     * Starts as true. pause and TtsProgressListener.onDone set it to true.
     */
    @JvmField
    var paused: Boolean = true

    private var textToSpeechBuilder: ArrayList<String> = arrayListOf()

    fun pause() {
        AppLog.logger.info("Audio -> pauseTTS")

        paused = true

        val task = pendingTask
        if (task != null) {
            mainHandler.removeCallbacks(task)
        }
        // Messages with what = 1 are dropped as well. Both removals affect only posts made through
        // this Handler instance.
        mainHandler.removeMessages(1)

        // The pause time is kept only when the engine was speaking, so pausing while idle leaves
        // the earlier pauseTimestamp in place.
        if (isSpeaking) {
            setPauseTimestamp(System.currentTimeMillis())
        }

        stop()
    }

    fun setPauseTimestamp(timestamp: Long) {
        AppLog.logger.info("Audio -> setTTSPauseTimestamp ($timestamp)")
        pauseTimestamp = timestamp
    }

    fun setStartTimestamp(timestamp: Long) {
        AppLog.logger.info("Audio -> setTTSStartTimestamp ($timestamp)")
        startTimestamp = timestamp
    }

    fun speakChunks(text: String, autoStart: Boolean) {
        AppUtils.logWarning(
            tree = AppLog.logger, message = "Audio -> speakTTS - autoStart: $autoStart, text=${text.take(20)}(...)"
        )

        // ----------
        // text is too long, divide into chunks
        // ----------
        AppUtils.logDebug(
            tree = AppLog.logger, message = "Audio -> createReadingChunks"
        )

        // Each call replaces the chunk list, so chunks from an earlier text are not queued again
        // by this method.
        textToSpeechBuilder = ArrayList()

        val textCount = text.length
        // A text of up to 500 characters goes in as one chunk and is not trimmed.
        if (textCount <= chunkSize) {
            // we have not more than @maxCharCount
            textToSpeechBuilder.add(text)
        } else {
            // divide input text into chunks with max chunkSize per chunk
            val chunks = ArrayList<String>()
            var startIndex = 0
            var endIndex = -1
            val breakChars = charArrayOf('.', '?', '!')
            // Each cut is searched from startIndex + chunkSize onward, so every chunk except the
            // last covers more than 500 characters. For 1200 characters with a '.' at 530 and then
            // only a space at 1040, the chunks are 0..530, 531..1040 and 1041..1199, each trimmed.
            while (startIndex < text.length) {
                if (startIndex + chunkSize >= text.length) {
                    endIndex = text.length
                    chunks.add(text.substring(startIndex, endIndex).trim())
                } else {
                    // try to find a final . or ? or !
                    endIndex = text.indexOfAny(breakChars, startIndex + chunkSize)

                    if (endIndex == -1 || endIndex <= startIndex) {
                        // no . ? or ! found within the chunk => find next space
                        endIndex = text.indexOfAny(charArrayOf(' '), startIndex + chunkSize)
                    }

                    // When no break follows the search point, startIndex becomes text.length + 1,
                    // so the loop ends after this chunk.
                    if (endIndex == -1) {
                        // no break found up to the end => the rest is the last chunk
                        endIndex = text.length
                        chunks.add(text.substring(startIndex).trim())
                    } else {
                        chunks.add(text.substring(startIndex, endIndex + 1).trim())
                    }
                }
                startIndex = endIndex + 1
            }
            for (chunk in chunks) {
                textToSpeechBuilder.add(chunk)
            }
        }
        AppUtils.logDebug(
            tree = AppLog.logger, message = "Audio -> createReadingChunks: textToSpeechBuilder.size=${textToSpeechBuilder.size}"
        )

        // start reading
        if (autoStart) {
            // flush only on the first @chunk, add all others
            for ((idx, chunk) in textToSpeechBuilder.withIndex()) {
                // QUEUE_FLUSH on the first chunk discards whatever the engine had queued, and the
                // rest are appended in order. With autoStart false the chunks are only stored.
                AppUtils.logWarning(
                    tree = AppLog.logger, message = "Audio -> speakTTS, add to queue: ${chunk.take(20)}(...)"
                )

                // play only first chunk on QUEUE_FLUSH, all others on QUEUE_ADD
                this.speak(chunk, if (idx == 0) QUEUE_FLUSH else QUEUE_ADD, Bundle(), currentUtteranceId)
            }
        }
    }

    /**
     * chunkIndex is only passed on to progressCallback and to the listener; it does not select a
     * chunk here.
     */
    fun startReading(
        chunkIndex: Int, utteranceId: String, text: String, autoStart: Boolean
    ) {
        // The early return leaves the utterance id, the listener and pendingTask unchanged.
        if (!controller.ttsInitialized) {
            AppLog.logger.warn("Audio -> startTTS: TTS not initialized yet!")
            return
        }

        AppLog.logger.info(
            "Audio -> startTTS (id=$utteranceId, autoStart: $autoStart, maxCharCount=$chunkIndex)"
        )

        // The id is set before the task runs, so speakChunks calls made after this use it. A new
        // IntRef is then shared with the listener: onStart resets it and onRangeStart advances it.
        currentUtteranceId = utteranceId

        // offset in the currently played @chunk
        val offset = IntRef()

        // initialize the playback @interval
        progressCallback?.invoke(progressOffset, chunkIndex)

        // set up UtteranceProgressListener
        this.setOnUtteranceProgressListener(
            TtsProgressListener(
                this, controller, offset, chunkIndex
            )
        )

        // The task is stored before it runs so that pause can find it. run() is then called
        // directly on the current thread rather than posted.
        val readAloudTask = ReadAloudTask(
            this, text, autoStart
        )
        pendingTask = readAloudTask

        // start the playback
        readAloudTask.run()
    }
}
