package app.audio.playlist;

import app.audio.player.BaseMinifiedPlayerView;
import at.apa.pdfwlclient.ui.audio.AudioPodcastPlaylistActivity;

/**
 * Receives a BaseMinifiedPlayerView and shows the activity's minified player. Both variant values
 * make the same call, so variant does not change the result.
 */
public final class PodcastPlaylistCallback implements androidx.core.util.Consumer<BaseMinifiedPlayerView> {
    public final int variant;
    public final AudioPodcastPlaylistActivity activity;

    public PodcastPlaylistCallback(AudioPodcastPlaylistActivity audioPodcastPlaylistActivity, int i) {
        this.variant = i;
        this.activity = audioPodcastPlaylistActivity;
    }

    @Override
    public final void accept(BaseMinifiedPlayerView value) {
        int variant = this.variant;
        AudioPodcastPlaylistActivity audioPodcastPlaylistActivity = this.activity;
        BaseMinifiedPlayerView baseMinifiedPlayerView = (BaseMinifiedPlayerView) value;
        switch (variant) {
            case 0: {
                int unused = AudioPodcastPlaylistActivity.PLACEHOLDER_UNUSED_ZERO;
                // getClass() throws NullPointerException on a null view, so a null value never
                // reaches setMinifiedPlayerVisible.
                baseMinifiedPlayerView.getClass();
                audioPodcastPlaylistActivity.setMinifiedPlayerVisible(true);
                return;
            }
            default: {
                baseMinifiedPlayerView.getClass();
                int unused = AudioPodcastPlaylistActivity.PLACEHOLDER_UNUSED_ZERO;
                audioPodcastPlaylistActivity.setMinifiedPlayerVisible(true);
                return;
            }
        }
    }
}
