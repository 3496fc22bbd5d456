/*
 * Applies the user's choice from the accessibility-mode dialog list, then closes the dialog:
 * position 0 turns the mode on for this session only, 1 turns it on for good, 2 turns it off for
 * good, and 3 cancels.
 */
package app.main2;

import android.view.View;
import android.widget.AdapterView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.MainActivity;

public final class AccessibilityDialogListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public AccessibilityDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int num = MainActivity.DEFAULT_INDEX;
        MainActivity mainActivity = this.activity;
        // This is written before branching, so every position sets the session flag, including
        // cancel and unknown positions.
        mainActivity.getPreferencesHelper().prefs.edit().putBoolean("ACCESSIBILITY_DIALOG_SESSION_FLAG", true).apply();
        if (i != 0) {
            if (i == 1) {
                timber.log.Timber.Forest.d("AccessibilityMode -> dialog -> use always");
                // Clearing session-only mode while enabling the mode keeps the choice beyond this
                // session; only the enabling choices show the confirmation snackbar.
                mainActivity.getPreferencesHelper().setSessionOnlyMode(false);
                mainActivity.getPreferencesHelper().setAccessibilityModeDisabled(false);
                mainActivity.prepareAccessibilityModeUi(true);
                mainActivity.showSnackbar(R.string.accessibility_talkback_dialog_activated);
            } else if (i == 2) {
                timber.log.Timber.Forest.d("AccessibilityMode -> dialog -> use never");
                mainActivity.getPreferencesHelper().setSessionOnlyMode(false);
                mainActivity.getPreferencesHelper().setAccessibilityModeDisabled(true);
                mainActivity.prepareAccessibilityModeUi(false);
            } else if (i == 3) {
                timber.log.Timber.Forest.d("AccessibilityMode -> dialog -> cancel");
                // Cancel stores no preference and only switches the accessibility UI off.
                mainActivity.prepareAccessibilityModeUi(false);
            }
        } else {
            timber.log.Timber.Forest.d("AccessibilityMode -> dialog -> only use now");
            // If session-only mode is already on, this choice changes nothing and shows no second
            // snackbar.
            if (!mainActivity.getPreferencesHelper().isSessionOnlyMode()) {
                mainActivity.getPreferencesHelper().setSessionOnlyMode(true);
                mainActivity.getPreferencesHelper().setAccessibilityModeDisabled(false);
                mainActivity.prepareAccessibilityModeUi(true);
                mainActivity.showSnackbar(R.string.accessibility_talkback_dialog_activated);
            }
        }
        androidx.appcompat.app.AlertDialog dialog = mainActivity.getAccessibilityDialog();
        // Positions above 3 reach here with only the session flag written; if there is no dialog,
        // nothing is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
