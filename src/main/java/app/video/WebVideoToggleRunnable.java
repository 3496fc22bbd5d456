/*
 * Runnable that reports a playback change to WebVideoActivity. Kind 0 passes true to
 * updatePlaybackState and any other kind passes false.
 */
package app.video;

import at.apa.pdfwlclient.ui.video.WebVideoActivity;

public final class WebVideoToggleRunnable implements Runnable {

    public final int kind;
    public final WebVideoActivity activity;

    public WebVideoToggleRunnable(WebVideoActivity webVideoActivity, int i) {
        this.kind = i;
        this.activity = webVideoActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.updatePlaybackState(true);
                return;
            default:
                this.activity.updatePlaybackState(false);
                return;
        }
    }
}
