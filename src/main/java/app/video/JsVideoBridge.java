/*
 * Receives player event names from web page JavaScript and maps them onto the video activity: play
 * hides the loading indicator, pause shows it, and errors or unknown names are only logged.
 */
package app.video;

import android.webkit.JavascriptInterface;

import at.apa.pdfwlclient.ui.video.WebVideoActivity;
import logging.AppLog;

/**
 * JavaScript bridge that relays player events to [WebVideoActivity].
 */
public final class JsVideoBridge {

    public final WebVideoActivity activity;

    public JsVideoBridge(WebVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from JavaScript off the UI thread, so the view changes below are posted with
     * runOnUiThread.
     */
    @JavascriptInterface
    public final void onPlayerAction(String action) {
        AppLog.logger.debug("WebVideoActivity -> onPlayerAction: " +action);

        // Switching on a null String throws NullPointerException, so null is logged and ignored
        // first.
        if (action == null) {
            AppLog.logger.warn("onPlayerAction -> action '" +action +"' not implemented");
            return;
        }

        switch (action) {
            case "onPlay":
                activity.runOnUiThread(() -> activity.setVisibleLoading(false));
                break;
            case "onPause":
                activity.runOnUiThread(() -> activity.setVisibleLoading(true));
                break;
            case "onError":
                AppLog.logger.warn("onPlayerAction -> player error");
                break;
            default:
                AppLog.logger.warn("onPlayerAction -> action '" +action +"' not implemented");
        }
    }
}
