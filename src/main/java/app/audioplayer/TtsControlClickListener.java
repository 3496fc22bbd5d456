package app.audioplayer;

import android.view.View;

import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSAccessibilityView;

/**
 * Click listener for the TTS controls; the action code picks the player call.
 */
public final class TtsControlClickListener implements View.OnClickListener {
    /**
     * 0 play or pause, 1 next, 2 previous, 3 skip forward, any other value skip backward.
     */
    public final int action;
    public final AudioTTSAccessibilityView view;

    public TtsControlClickListener(AudioTTSAccessibilityView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AudioTTSAccessibilityView view2 = this.view;
        switch (action) {
            case 0:
                // Pauses while the player speaks, else plays.
                if (view2.getTtsPlayer().getTts() != null && view2.getTtsPlayer().getTts().isSpeaking()) {
                    view2.getTtsPlayer().pause();
                } else {
                    view2.getTtsPlayer().play();
                }
                return;
            case 1:
                view2.getTtsPlayer().playNext(true);
                return;
            case 2:
                view2.getTtsPlayer().playPrevious(true);
                return;
            case 3:
                view2.getTtsPlayer().skipForward();
                return;
            default:
                view2.getTtsPlayer().skipBackward();
                return;
        }
    }
}
