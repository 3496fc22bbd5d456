/*
 * Click handler for the offline-info sheet's buttons. Kind 0 just dismisses the sheet, and any
 * other kind first asks the host MainActivity to navigate and then dismisses.
 */
package app.offline;

import android.view.View;

import at.apa.pdfwlclient.ui.main.MainActivity;

public final class OfflineInfoClickListener implements View.OnClickListener {

    /**
     * Set once at construction. Only 0 is special, and every other value selects the
     * navigate-then-dismiss path.
     */
    public final int kind;
    public final OfflineInfoBottomSheetFragment fragment;

    public OfflineInfoClickListener(OfflineInfoBottomSheetFragment offlineInfoBottomSheetFragment, int i) {
        this.kind = i;
        this.fragment = offlineInfoBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                OfflineInfoBottomSheetFragment fragment = this.fragment;
                int id = OfflineInfoBottomSheetFragment.DEFAULT_CODE;
                fragment.dismiss();
                return;
            }
            default: {
                OfflineInfoBottomSheetFragment fragment = this.fragment;
                int id = OfflineInfoBottomSheetFragment.DEFAULT_CODE;
                // Navigation happens only when the sheet is attached to a MainActivity. With any
                // other activity, or none, the sheet is still dismissed.
                if (fragment.getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    if (mainActivity != null) {
                        mainActivity.navigateToZalnoLor();
                    }
                }
                fragment.dismiss();
                return;
            }
        }
    }
}
