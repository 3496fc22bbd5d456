/*
 * Sizes a bottom-sheet dialog once it appears by setting the sheet's peek height to the sheet's
 * measured height and then asking for a new layout. A dialog fragment registers it through
 * setOnShowListener, passing its content view and a kind number. Every kind runs the same steps.
 */
package app.offline;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.valraro.DatePickerBottomSheetFragment;
import app.issue.bottomsheet.IssueBottomSheetFragment;
import app.settings2.UserGuidanceDialogFragment;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    /**
     * Branch selector. OfflineInfoBottomSheetFragment passes 0, and any value other than 0, 1 or 2
     * takes the default branch.
     */
    public final int kind;
    /**
     * Content view inflated into the dialog. Its parent must be the sheet frame, and the frame's
     * parent a CoordinatorLayout.
     */
    public final View view;

    public BottomSheetShowListener(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    // Expands the sheet to its full height once the dialog is shown
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // All four branches do identical work, so kind only decides which branch runs, not what
        // happens.
        switch (this.kind) {
            case 0: {
                int id = OfflineInfoBottomSheetFragment.DEFAULT_CODE;
                // Walks up two levels, from content view to the frame carrying the
                // BottomSheetBehavior and on to the CoordinatorLayout. Either cast throws
                // ClassCastException if the hierarchy differs.
                ViewParent parent = this.view.getParent();
                View frameLayout = (View) parent;
                ViewParent parent2 = frameLayout.getParent();
                View coordinatorLayout = (CoordinatorLayout) parent2;
                // The frame has been laid out by the time onShow runs, so getHeight returns its
                // real size. Using it as the peek height lets the collapsed state show the whole
                // sheet. BottomSheetBehavior.from throws IllegalArgumentException if the frame has
                // no such behavior.
                BottomSheetBehavior.from(frameLayout).setPeekHeight(frameLayout.getHeight());
                // Requests layout on the coordinator's parent so the new peek height is applied
                // straight away.
                coordinatorLayout.getParent().requestLayout();
                return;
            }
            case 1: {
                int id = UserGuidanceDialogFragment.DEFAULT_STATE;
                ViewParent parent = this.view.getParent();
                View frameLayout = (View) parent;
                ViewParent parent2 = frameLayout.getParent();
                View coordinatorLayout = (CoordinatorLayout) parent2;
                BottomSheetBehavior.from(frameLayout).setPeekHeight(frameLayout.getHeight());
                coordinatorLayout.getParent().requestLayout();
                return;
            }
            case 2: {
                int id = DatePickerBottomSheetFragment.DEFAULT_PERIOD;
                ViewParent parent = this.view.getParent();
                View frameLayout = (View) parent;
                ViewParent parent2 = frameLayout.getParent();
                View coordinatorLayout = (CoordinatorLayout) parent2;
                BottomSheetBehavior.from(frameLayout).setPeekHeight(frameLayout.getHeight());
                coordinatorLayout.getParent().requestLayout();
                return;
            }
            default: {
                int id = IssueBottomSheetFragment.NO_POSITION;
                ViewParent parent = this.view.getParent();
                View frameLayout = (View) parent;
                ViewParent parent2 = frameLayout.getParent();
                View coordinatorLayout = (CoordinatorLayout) parent2;
                BottomSheetBehavior.from(frameLayout).setPeekHeight(frameLayout.getHeight());
                coordinatorLayout.getParent().requestLayout();
                return;
            }
        }
    }
}
