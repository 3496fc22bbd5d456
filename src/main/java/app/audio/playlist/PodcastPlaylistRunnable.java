package app.audio.playlist;

import at.apa.pdfwlclient.ui.audio.AudioPodcastPlaylistActivity;

/**
 * Hides the activity's minified player when run. Every variant value, including ones other than 0,
 * passes false.
 */
public final class PodcastPlaylistRunnable implements Runnable {
    public final int variant;
    public final AudioPodcastPlaylistActivity activity;

    public PodcastPlaylistRunnable(AudioPodcastPlaylistActivity audioPodcastPlaylistActivity, int i) {
        this.variant = i;
        this.activity = audioPodcastPlaylistActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        AudioPodcastPlaylistActivity audioPodcastPlaylistActivity = this.activity;
        switch (variant) {
            case 0: {
                int unused = AudioPodcastPlaylistActivity.PLACEHOLDER_UNUSED_ZERO;
                audioPodcastPlaylistActivity.setMinifiedPlayerVisible(false);
                return;
            }
            // Any variant other than 0 lands here and does exactly what case 0 does.
            default: {
                int unused = AudioPodcastPlaylistActivity.PLACEHOLDER_UNUSED_ZERO;
                audioPodcastPlaylistActivity.setMinifiedPlayerVisible(false);
                return;
            }
        }
    }
}
