/*
 * Responds to touch exploration being switched on or off by logging the new state and asking the
 * activity to check accessibility mode again.
 */
package app.main2;

import android.view.accessibility.AccessibilityManager;

import at.apa.pdfwlclient.ui.main.MainActivity;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final MainActivity activity;

    public TouchExplorationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        int num = MainActivity.DEFAULT_INDEX;
        timber.log.Timber.Forest.d("AccessibilityMode -> state changed to " + z);
        // The new state is only logged; the activity is called without it.
        this.activity.checkForAccessibilityMode();
    }
}
