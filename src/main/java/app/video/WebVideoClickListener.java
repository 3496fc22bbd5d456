/*
 * Click handler for WebVideoActivity's buttons. Kind 0 closes the activity, and any other kind
 * switches it into picture-in-picture using the parameters returned by buildPipParams.
 */
package app.video;

import android.view.View;

import at.apa.pdfwlclient.ui.video.WebVideoActivity;

public final class WebVideoClickListener implements View.OnClickListener {

    /**
     * Set once at construction. Only 0 is special, and every other value selects
     * picture-in-picture.
     */
    public final int kind;
    public final WebVideoActivity activity;

    public WebVideoClickListener(WebVideoActivity webVideoActivity, int i) {
        this.kind = i;
        this.activity = webVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WebVideoActivity webVideoActivity = this.activity;
                int id = WebVideoActivity.defaultFlags;
                webVideoActivity.finish();
                return;
            default:
                WebVideoActivity webVideoActivity2 = this.activity;
                int id2 = WebVideoActivity.defaultFlags;
                webVideoActivity2.enterPictureInPictureMode(webVideoActivity2.buildPipParams());
                return;
        }
    }
}
