package helpers;

import android.app.Activity;

/**
 * The PDF reader's article helper: the activity it works for and the helper that reaches the
 * app's bundled assets (an app.issues2.AssetsHelper). The activity injector fills both fields.
 */
public final class ActivityClientSettingsTestBinding {
    public Activity activity;
    public Object assetsHelper;
}
