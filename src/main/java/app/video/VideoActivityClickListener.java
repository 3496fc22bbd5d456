/*
 * Click handler for VideoActivity's buttons. Kind 0 closes the activity, and any other kind
 * switches it into picture-in-picture using the parameters returned by
 * updatePictureInPictureParams.
 */
package app.video;

import android.view.View;

import at.apa.pdfwlclient.ui.video.VideoActivity;

public final class VideoActivityClickListener implements View.OnClickListener {

    /**
     * Only 0 is special. Every other value selects picture-in-picture.
     */
    public final int kind;
    public final VideoActivity activity;

    public VideoActivityClickListener(VideoActivity videoActivity, int i) {
        this.kind = i;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoActivity videoActivity = this.activity;
                int id = VideoActivity.defaultFlags;
                videoActivity.finish();
                return;
            default:
                VideoActivity videoActivity2 = this.activity;
                int id2 = VideoActivity.defaultFlags;
                videoActivity2.enterPictureInPictureMode(videoActivity2.updatePictureInPictureParams());
                return;
        }
    }
}
