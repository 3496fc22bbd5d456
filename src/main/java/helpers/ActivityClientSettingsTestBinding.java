package helpers;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

/**
 * The PDF reader's article helper: the activity it works for and the helper that reaches the
 * app's bundled assets (an app.issues2.AssetsHelper). The activity injector fills both fields.
 */
public final class ActivityClientSettingsTestBinding {
    public Activity activity;
    public Object assetsHelper;

    /** The reader menu's popup window while it is shown; null otherwise. */
    public Object popupWindow;

    /**
     * Handles the menu's entries (pure e-paper, article tiles, search): the activity's
     * at.apa.pdfwlclient.pdfreader.PdfMenuActionHandler, set each time the menu is shown.
     */
    public Object listener;

    /** The menu's handler under the name the menu builder sets it by (see {@link #listener}). */
    public Object getBackPressCallback() {
        return listener;
    }

    public void setBackPressCallback(Object backPressCallback) {
        this.listener = backPressCallback;
    }

    /** The activity the menu is shown in. */
    public Context getContext() {
        return activity;
    }

    /** The helper for the app's bundled settings ({@link #assetsHelper}). */
    public Object getSettings() {
        return assetsHelper;
    }

    /** Closes the popup if it is showing and forgets it. */
    public void dismiss() {
        PopupWindow popup = (PopupWindow) popupWindow;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popupWindow = null;
    }
}
