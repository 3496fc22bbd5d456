/*
 * Receives the string result of a JavaScript evaluation in WebVideoActivity and logs it at debug
 * level.
 */
package app.video;

import android.webkit.ValueCallback;

import at.apa.pdfwlclient.ui.video.WebVideoActivity;

public final class WebVideoJsResultCallback implements ValueCallback<String> {

    public final int kind;

    public WebVideoJsResultCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onReceiveValue(String obj) {
        String str = (String) obj;
        // Both kinds log the identical message, so kind only changes which branch runs.
        switch (this.kind) {
            case 0:
                timber.log.Timber.Forest.d("WebVideoActivity -> JS console play result: " + str);
                return;
            default:
                timber.log.Timber.Forest.d("WebVideoActivity -> JS console play result: " + str);
                return;
        }
    }
}
