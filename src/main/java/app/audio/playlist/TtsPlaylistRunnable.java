package app.audio.playlist;

import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity;

/**
 * Hides the TTS activity's bottom overlay when run. The variant value does not change the result,
 * and every value passes false.
 */
public final class TtsPlaylistRunnable implements Runnable {
    public final int variant;
    public final AudioTTSPlaylistActivity activity;

    public TtsPlaylistRunnable(AudioTTSPlaylistActivity audioTTSPlaylistActivity, int i) {
        this.variant = i;
        this.activity = audioTTSPlaylistActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        AudioTTSPlaylistActivity audioTTSPlaylistActivity = this.activity;
        switch (variant) {
            case 0: {
                int flag = AudioTTSPlaylistActivity.DEFAULT_FLAG;
                audioTTSPlaylistActivity.setBottomOverlayVisible(false);
                return;
            }
            // Values other than 0 reach here and behave exactly like case 0.
            default: {
                int flag = AudioTTSPlaylistActivity.DEFAULT_FLAG;
                audioTTSPlaylistActivity.setBottomOverlayVisible(false);
                return;
            }
        }
    }
}
