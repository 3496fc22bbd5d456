package app.video;

import android.webkit.ValueCallback;

import at.apa.pdfwlclient.ui.video.WebVideoActivity;

/**
 * Both kinds log the same line.
 */
public final class WebVideoJsResultCallback implements ValueCallback {

    public final int kind;

    public WebVideoJsResultCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // The value must be a String or the cast throws. A null result is logged as "null".
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                int id = WebVideoActivity.defaultFlags;
                timber.log.Timber.Forest.d("WebVideoActivity -> JS console play result: " + str);
                return;
            default:
                int id2 = WebVideoActivity.defaultFlags;
                timber.log.Timber.Forest.d("WebVideoActivity -> JS console play result: " + str);
                return;
        }
    }
}
