/*
 * Shows a WebView's full-screen custom view by laying it over the host activity's decor view. It
 * hides the system bars, lets the window use the cutout on the short edges and forces landscape,
 * and onHideCustomView undoes all of it. mode picks the host: 0 uses the context as an
 * ArticleReaderActivity, logs console messages and toggles handleVideoFullscreen; any other value
 * finds a MainActivity through getMainActivity. onShowCustomView saves the previous orientation
 * and cutout mode and keeps the view and callback in fields, which onHideCustomView reads back, so
 * shows and hides must be paired on the same instance.
 */
package app.articlereader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.main.MainActivity;

import logging.AppLog;

public final class CustomViewChromeClient extends WebChromeClient {
    /**
     * The view currently on top of the decor view, or null when none is shown; onShowCustomView
     * checks it to detect a second show.
     */
    public View customView;

    /**
     * The callback from the latest show; onHideCustomView calls it once and clears it.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    // 0: article reader, any other value: full screen video inside the main activity
    public final int mode;

    /**
     * For mode 0 this must be an ArticleReaderActivity, and for other modes a ContextThemeWrapper,
     * or showing and hiding do nothing.
     */
    public final Context context;

    /**
     * Orientation the context had at construction.
     */
    public final int originalOrientation;

    // Requested orientation and cutout mode of the host window before the custom view was shown.
    private int savedRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private int savedCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;

    public CustomViewChromeClient(Context context, int mode) {
        this.mode = mode;
        this.context = context;
        this.originalOrientation = context.getResources().getConfiguration().orientation;
    }

    /**
     * Unwraps at most one level: it returns the base context when that is a MainActivity, else the
     * context itself when it is one, else null. The first cast means any context that is not a
     * ContextThemeWrapper throws ClassCastException.
     */
    public static MainActivity getMainActivity(Context context) {
        ContextWrapper wrapper = (ContextThemeWrapper) context;
        if (wrapper.getBaseContext() instanceof MainActivity) {
            return (MainActivity) wrapper.getBaseContext();
        }
        if (context instanceof MainActivity) {
            return (MainActivity) context;
        }
        return null;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Outside mode 0, console messages get the default handling; mode 0 logs message, line and
        // source and returns true to mark them handled.
        if (this.mode != 0) {
            return super.onConsoleMessage(consoleMessage);
        }
        AppLog.logger.log("WebViewConsole -> " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
        return true;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (this.mode == 0) {
            AppLog.logger.log("ArticleReader -> onShowCustomView");
            // A show while a view is already shown hides the current one and declines the new view
            // through its callback.
            if (this.customView != null) {
                // Hiding calls the stored callback for the old view, and the new callback is then
                // called directly, so the WebView learns the new view was not kept.
                onHideCustomView();
                callback.onCustomViewHidden();
                return;
            }
            Context context = this.context;
            ArticleReaderActivity articleReaderActivity = null;
            if (context instanceof ArticleReaderActivity) {
                articleReaderActivity = (ArticleReaderActivity) context;
            }
            ArticleReaderActivity activity = articleReaderActivity;
            // With any other host context nothing is shown, and the new callback is neither stored
            // nor called.
            if (activity != null) {
                this.customView = view;
                view.setTag("FullScreenVideoWebView_CustomView");
                Window window = activity.getWindow();
                // The video can extend into the cutout on the short edges.
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The current cutout mode is saved before being replaced so that hide can restore
                // it.
                this.savedCutoutMode = attributes.layoutInDisplayCutoutMode;
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    // Status and navigation bars are hidden and only reappear for a moment on a
                    // swipe. The whole step is skipped when the window has no insets controller.
                    insetsController.hide(WindowInsets.Type.systemBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                // The callback is kept so that onHideCustomView can tell the WebView the view is
                // gone. The decor view must be a FrameLayout.
                this.customViewCallback = callback;
                ((FrameLayout) activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                activity.handleVideoFullscreen(true);
                // The previous requested orientation is read before landscape overwrites it;
                // onHideCustomView restores it.
                this.savedRequestedOrientation = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            // Same rule as in mode 0: a show while a view is on screen hides it and declines the
            // new one.
            if (this.customView != null) {
                onHideCustomView();
                callback.onCustomViewHidden();
                return;
            }
            AppLog.logger.log("FullScreenVideoWebView -> onShowCustomView");
            // A null result, meaning the context does not wrap a MainActivity, leaves the call
            // without effect.
            Activity activity = getMainActivity(this.context);
            if (activity != null) {
                this.customView = view;
                view.setTag("FullScreenVideoWebView_CustomView");
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                this.savedCutoutMode = attributes.layoutInDisplayCutoutMode;
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.systemBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                // Unlike mode 0, the orientation is saved and changed before the view is added,
                // and handleVideoFullscreen is not called.
                this.savedRequestedOrientation = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.customViewCallback = callback;
                ((FrameLayout) activity.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void onHideCustomView() {
        if (this.mode == 0) {
            AppLog.logger.log("ArticleReader -> onHideCustomView");
            Context context = this.context;
            ArticleReaderActivity articleReaderActivity = null;
            if (context instanceof ArticleReaderActivity) {
                articleReaderActivity = (ArticleReaderActivity) context;
            }
            ArticleReaderActivity activity = articleReaderActivity;
            // Hide runs even when no view is shown. It still restores the bars, the cutout mode
            // and the orientation from the saved fields, which hold the unspecified orientation
            // and the default cutout mode until a first show.
            if (activity != null) {
                ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                Window window = activity.getWindow();
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.systemBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = this.savedCutoutMode;
                window.setAttributes(attributes);
                // Restores the orientation saved at show; after two shows without a hide in
                // between, this is the one from the latest show.
                activity.setRequestedOrientation(this.savedRequestedOrientation);
                WebChromeClient.CustomViewCallback customViewCallback = this.customViewCallback;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                // Cleared so that a second hide does not notify the WebView again.
                this.customViewCallback = null;
                // Pairs with handleVideoFullscreen(true) in onShowCustomView.
                activity.handleVideoFullscreen(false);
            }
        } else {
            AppLog.logger.log("FullScreenVideoWebView -> onHideCustomView");
            // Same restore steps as in mode 0, on the MainActivity and without
            // handleVideoFullscreen.
            Activity activity = getMainActivity(this.context);
            if (activity != null) {
                ((FrameLayout) activity.getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                Window window = activity.getWindow();
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    insetsController.show(WindowInsets.Type.systemBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = this.savedCutoutMode;
                window.setAttributes(attributes);
                activity.setRequestedOrientation(this.savedRequestedOrientation);
                WebChromeClient.CustomViewCallback customViewCallback = this.customViewCallback;
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                this.customViewCallback = null;
            }
        }
    }
}
