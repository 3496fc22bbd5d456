package app.livecontent;


import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;


import app.util3.AppUiHelper;

/**
 * Holds a popup window and the listener for toolbar actions.
 */
public final class OverflowMenu {

    public PopupWindow popupWindow;
    public LiveContentToolbarActionHandler listener;
    public final Activity activity;

    /**
     * uiHelper is not kept, and popupWindow and listener start null, so callers must check
     * listener before use.
     */
    public OverflowMenu(Activity activity, AppUiHelper uiHelper) {
       this.activity = activity;
    }

    // Posts the task on the main thread after 200 ms.
    public final void dismissLater() {
        new Handler(Looper.getMainLooper()).postDelayed(new DismissOverflowMenuTask(this), 200L);
    }
}
