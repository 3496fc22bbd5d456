/*
 * Shows an offline-information bottom sheet with two buttons. onSetupDialog checks that six
 * expected child views exist, keeps the two buttons, sizes the sheet through
 * BottomSheetShowListener and wires each button to an OfflineInfoClickListener. showBottomSheet
 * and onDestroyView share the isAdded flag, so only one sheet opens until its view is destroyed.
 */
package app.offline;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base2.BaseDialogFragment;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.fragment.app.FragmentManager;

public final class OfflineInfoBottomSheetFragment extends BaseDialogFragment {

    public static final int DEFAULT_CODE;
    /**
     * Holds the two buttons while the view exists. It is null before onSetupDialog and again after
     * onDestroyView.
     */
    public OfflineInfoButtons binding;
    /**
     * True from showBottomSheet until onDestroyView, and blocks a second open in between.
     */
    public boolean isAdded;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottomsheet_offlineinfo;
    }

    @Override
    public void onSetupDialog(Dialog dialog, View view) {
        // i always holds the ID currently being checked, so when a lookup returns null the
        // exception below names the first missing view. Checks stop at the first failure.
        int i = R.id.go_to_issues_button;
        Button goToIssuesButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.go_to_issues_button);
        if (goToIssuesButton != null) {
            i = R.id.iv_offlineinfo_icon;
            if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_offlineinfo_icon)) != null) {
                i = R.id.positive_button;
                Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.positive_button);
                if (positiveButton != null) {
                    i = R.id.tv_offlineinfo_header;
                    if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_offlineinfo_header)) != null) {
                        i = R.id.tv_offlineinfo_subheader;
                        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_offlineinfo_subheader)) != null) {
                            i = R.id.tv_offlineinfo_text;
                            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_offlineinfo_text)) != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                // Only the two buttons are kept. The icon and the three text views
                                // are checked for presence but not stored.
                                this.binding = new OfflineInfoButtons(goToIssuesButton, positiveButton);
                                // Kind 0 makes the sheet open at full height. Next, the second
                                // stored button gets listener kind 0 (dismiss only) and the first
                                // gets kind 1 (navigate, then dismiss).
                                dialog.setOnShowListener(new BottomSheetShowListener(view, 0));
                                ((Button) this.binding.second).setOnClickListener(new OfflineInfoClickListener(this, 0));
                                ((Button) this.binding.first).setOnClickListener(new OfflineInfoClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName turns the stored ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    public final void showBottomSheet(FragmentManager fragmentManager) {
        // Example: two calls in a row open one sheet, and the second call only logs a warning
        // until onDestroyView clears the flag.
        if (!this.isAdded) {
            this.isAdded = true;
            initDialogFragment(fragmentManager, "OfflineInfoBottomSheetFragment");
            return;
        }
        timber.log.Timber.Forest.w("initDialogFragment: already added, do not open second bottomsheet...");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inject();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag lets showBottomSheet open the sheet again. Dropping the binding
        // releases the button references.
        this.isAdded = false;
        this.binding = null;
    }
}
