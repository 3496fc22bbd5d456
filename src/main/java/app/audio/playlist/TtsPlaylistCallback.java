package app.audio.playlist;

import app.audio.player.BaseMinifiedPlayerView;
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivity;

/**
 * Receives a BaseMinifiedPlayerView and shows the TTS activity's bottom overlay. Every variant
 * value does the same.
 */
public final class TtsPlaylistCallback implements androidx.core.util.Consumer<BaseMinifiedPlayerView> {
    public final int variant;
    public final AudioTTSPlaylistActivity activity;

    public TtsPlaylistCallback(AudioTTSPlaylistActivity audioTTSPlaylistActivity, int i) {
        this.variant = i;
        this.activity = audioTTSPlaylistActivity;
    }

    @Override
    public final void accept(BaseMinifiedPlayerView value) {
        int variant = this.variant;
        AudioTTSPlaylistActivity audioTTSPlaylistActivity = this.activity;
        BaseMinifiedPlayerView baseMinifiedPlayerView = (BaseMinifiedPlayerView) value;
        switch (variant) {
            case 0: {
                int flag = AudioTTSPlaylistActivity.DEFAULT_FLAG;
                // getClass() throws NullPointerException on a null view, so the overlay is not
                // shown in that case.
                baseMinifiedPlayerView.getClass();
                audioTTSPlaylistActivity.setBottomOverlayVisible(true);
                return;
            }
            default: {
                int flag = AudioTTSPlaylistActivity.DEFAULT_FLAG;
                baseMinifiedPlayerView.getClass();
                audioTTSPlaylistActivity.setBottomOverlayVisible(true);
                return;
            }
        }
    }
}
