/*
 * Adapts audio list actions to a two-argument Kotlin function whose behavior is fixed by kind at
 * construction. Kind 0 logs the clicked item and position and starts playback, and kind 1 logs
 * them and pauses. Any other kind forwards two integers as a progress update to every listener
 * still reachable through the player's viewCallbacks. Each branch returns Unit.INSTANCE.
 */
package app.audioplayer;

import app.audio.AudioPlayer;
import app.audio.PlaybackListener;

import app.audio.tts.TtsClickListener;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import logging.AppLog;

import kotlin.jvm.functions.Function2;

import widget.model.AudioListItem;

public final class AudioPlaybackHandler implements Function2 {
    public final int kind;
    public final AudioPlayer controller;

    /**
     * The listener argument is not stored; only controller and kind are kept.
     */
    public AudioPlaybackHandler(TtsClickListener hub, AudioPlayer controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * The single-argument form always builds the progress-forwarding handler, kind 2.
     */
    public AudioPlaybackHandler(AudioPlayer controller) {
        this.kind = 2;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object audioItem, Object position) {
        switch (kind) {
            case 0:
                AudioListItem audioListItem = (AudioListItem) audioItem;
                int intValue = ((Integer) position).intValue();
                AppLog.logger.info("Audio -> onPlayClick item: " + audioListItem + ", position: " + intValue);
                this.controller.play();
                return Unit.INSTANCE;
            case 1:
                AudioListItem audioListItem2 = (AudioListItem) audioItem;
                int intValue2 = ((Integer) position).intValue();
                AppLog.logger.info("Audio -> onPauseClick item: " + audioListItem2 + ", position: " + intValue2);
                this.controller.pause();
                return Unit.INSTANCE;
            default:
                // In the progress branch the first argument must be an Integer, not an
                // AudioListItem; any other type makes this cast throw ClassCastException.
                int intValue3 = ((Integer) audioItem).intValue();
                int intValue4 = ((Integer) position).intValue();
                Iterator it = this.controller.viewCallbacks.values().iterator();
                while (it.hasNext()) {
                    PlaybackListener playbackListener = (PlaybackListener) ((WeakReference) it.next()).get();
                    // A WeakReference may already be cleared, so a null listener is skipped; its
                    // entry stays in the map.
                    if (playbackListener != null) {
                        playbackListener.onProgressChanged(intValue3, intValue4);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
