/*
 * Drives the contextual action bar used to select stored issues in ZalnoLorFragment. It shows the
 * selected count in the title and enables or greys out the delete item. It also confirms deletion
 * of the selected issue ids and toggles selection of every row. The fragment field links it to the
 * fragment, whose selectedPositions, allSelected and adapter it reads and replaces. actionMode and
 * menu are captured in onCreateActionMode, and updateSelectionCount and updateDeleteButton do
 * nothing until then. onDestroyActionMode clears the link and resets the selection.
 */
package app.zalnolor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.model2.IssueResponse;
import app.newsticker.DismissDialogListener;
import app.personal.PersonalFragment;
import app.util3.AppUiHelper;
import app.util3.AppUtils;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import logging.AppLog;
import logging.Logger2;

import java.util.ArrayList;

public final class ZalnoLorActionModeCallback implements androidx.appcompat.view.ActionMode.Callback {
    public final Context context;
    public ZalnoLorFragment fragment;
    public androidx.appcompat.view.ActionMode actionMode;
    public Menu menu;

    /**
     * The AppUiHelper argument is not stored. fragment must be assigned separately, or both action
     * items do nothing.
     */
    public ZalnoLorActionModeCallback(Context context, AppUiHelper appUiHelper) {
        this.context = context;
    }

    /**
     * A count of 0 clears the title and disables delete. A count of 3 gives the title "3 "
     * followed by the zalnolor_selected string, or "3 null" when no fragment is linked.
     */
    public final void updateSelectionCount(int count) {
        androidx.appcompat.view.ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            if (count == 0) {
                actionMode.setTitle("");
                updateDeleteButton(false);
                return;
            }
            ZalnoLorFragment zalnoLorFragment = this.fragment;
            String str = null;
            if (zalnoLorFragment != null) {
                Resources resources = zalnoLorFragment.requireActivity().getResources();
                str = resources != null ? resources.getString(R.string.zalnolor_selected) : null;
            }
            actionMode.setTitle(count + " " + str);
            updateDeleteButton(true);
        }
    }

    @Override
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        this.actionMode = mode;
        this.menu = menu;
        mode.getMenuInflater().inflate(R.menu.menu_zalnolor_actionmode, menu);
        // Both icons get the enabled tint here, so delete looks enabled until updateSelectionCount
        // or updateDeleteButton changes it.
        int color = this.context.getColor(R.color.toolbar_icon_tint);
        AppUiHelper.tintDrawable(menu.findItem(R.id.menu_edit_delete_issues).getIcon(), color);
        AppUiHelper.tintDrawable(menu.findItem(R.id.menu_edit_selectall).getIcon(), color);
        return true;
    }

    /**
     * True enables delete with the normal tint, and false disables it with the disabled tint.
     * Before onCreateActionMode stores the menu, the call has no effect.
     */
    public final void updateDeleteButton(boolean z) {
        Context context = this.context;
        int color = z ? context.getColor(R.color.toolbar_icon_tint) : context.getColor(R.color.toolbar_icon_tint_disabled);
        Menu menu = this.menu;
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.menu_edit_delete_issues);
            findItem.setEnabled(z);
            AppUiHelper.tintDrawable(findItem.getIcon(), color);
        }
    }

    @Override
    public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_edit_delete_issues) {
            ZalnoLorFragment zalnoLorFragment = this.fragment;
            if (zalnoLorFragment != null) {
                Logger2 logger2 = AppLog.logger;
                logger2.debug("deleteSelectedIssues");
                ArrayList arrayList = new ArrayList();
                // Each key of selectedPositions is an adapter position, and the issueId of the
                // IssueResponse at that position is collected. An empty selection yields an empty
                // list.
                int size = zalnoLorFragment.selectedPositions.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(((IssueResponse) zalnoLorFragment.getAdapter().items.get(zalnoLorFragment.selectedPositions.keyAt(i))).issueId);
                }
                // Nothing is deleted until the user taps OK, which hands the collected ids to
                // DeleteIssuesDialogListener; Cancel uses DismissDialogListener instead.
                AlertDialog create = new AlertDialog.Builder(zalnoLorFragment.getActivity(), R.style.AppCompatAlertDialogStyle).setMessage(zalnoLorFragment.getString(R.string.zalnolor_delete_isses)).setPositiveButton(R.string.ok, new DeleteIssuesDialogListener(zalnoLorFragment, arrayList)).setNegativeButton(R.string.cancel, new DismissDialogListener(2)).create();
                create.show();
            }
        } else if (itemId == R.id.menu_edit_selectall) {
            ZalnoLorFragment zalnoLorFragment2 = this.fragment;
            if (zalnoLorFragment2 != null) {
                Logger2 logger22 = AppLog.logger;
                AppUtils.logDebug(logger22, "toggleAllSelection");
                // When not all are selected, every position is selected; otherwise the selection
                // is cleared.
                if (!zalnoLorFragment2.allSelected) {
                    zalnoLorFragment2.allSelected = true;
                    zalnoLorFragment2.selectedPositions = new SparseBooleanArray();
                    int size2 = zalnoLorFragment2.getAdapter().items.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        zalnoLorFragment2.selectedPositions.put(i2, true);
                    }
                    Adapter adapter = zalnoLorFragment2.getAdapter();
                    // Rows are refreshed with payload 2 for select-all and payload 3 for clearing.
                    // This lets the adapter rebind only the changed part of each row instead of
                    // redrawing it fully.
                    adapter.notifyItemRangeChanged(0, zalnoLorFragment2.getAdapter().items.size(), 2);
                } else {
                    zalnoLorFragment2.allSelected = false;
                    zalnoLorFragment2.selectedPositions = new SparseBooleanArray();
                    Adapter adapter2 = zalnoLorFragment2.getAdapter();
                    adapter2.notifyItemRangeChanged(0, zalnoLorFragment2.getAdapter().items.size(), 3);
                }
                // With 5 rows, select-all sets the count to 5, and the title reads 5 plus the
                // selected text. Clearing leaves 0, which empties the title and disables delete.
                zalnoLorFragment2.getZalnoLorActionModeCallback().updateSelectionCount(zalnoLorFragment2.selectedPositions.size());
            }
        }
        // Every item returns false here, including the two handled ones.
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        // Returns true without changing anything, so the menu stays as inflated.
        return true;
    }

    @Override
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        // When the mode ends, the fragment and this callback are unlinked in both directions, the
        // selection is reset, the list is redrawn, and paging is unlocked again.
        Logger2 logger2 = AppLog.logger;
        logger2.info("## onDestroyActionMode ZalnoLorActionModeCallback");
        ZalnoLorFragment zalnoLorFragment = this.fragment;
        if (zalnoLorFragment != null) {
            logger2.debug("## onFinishedActionMode, MAIN_MY_ISSUES, ".concat(zalnoLorFragment.getDescribe()));
            zalnoLorFragment.actionMode = null;
            zalnoLorFragment.getZalnoLorActionModeCallback().fragment = null;
            zalnoLorFragment.selectedPositions = new SparseBooleanArray();
            zalnoLorFragment.allSelected = false;
            zalnoLorFragment.getAdapter().notifyDataSetChanged();
            zalnoLorFragment.updateEmptyState();
            // The parent is cast to PersonalFragment, so any other parent type throws
            // ClassCastException here.
            Fragment baseFragment = zalnoLorFragment.getParentFragment();
            ((PersonalFragment) baseFragment).setSwipeLocked(false);
        }
    }
}
