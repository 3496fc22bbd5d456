/*
 * Drives the contextual action bar for selecting and deleting bookmarks in a BookmarksFragment.
 * onCreateActionMode stores the mode and menu and tints both icons; before that, title and
 * delete-state updates have nothing to act on. Menu clicks read and rewrite the fragment's
 * selectedPositions and pendingSync, then refresh the title through updateSelectionTitle.
 * onDestroyActionMode clears the fragment's mode and selection and tells the parent
 * PersonalFragment that action mode ended.
 */
package app.reader.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import logging.AppLog;
import logging.Logger2;
import app.newsticker.DismissDialogListener;
import app.personal.PersonalFragment;
import app.util3.AppUiHelper;
import app.util3.AppUtils;

import java.util.ArrayList;

public final class BookmarksActionModeCallback implements ActionMode.Callback {
    /**
     * Target of the menu actions; while it is null, delete and select-all do nothing.
     */
    public BookmarksFragment fragment;
    public final Context context;
    public ActionMode actionMode;
    public Menu menu;

    /**
     * appUiHelper is not stored; tinting goes through the static AppUiHelper.tintDrawable.
     */
    public BookmarksActionModeCallback(Context context, AppUiHelper appUiHelper) {
        this.context = context;
    }

    /**
     * Shows the count followed by the zalnolor_selected label, e.g. 3 gives "3 " plus that label.
     * A count of 0 clears the title and disables delete, so delete cannot be pressed with nothing
     * selected. This does nothing until onCreateActionMode has stored the mode.
     */
    public final void updateSelectionTitle(int count) {
        if (actionMode != null) {
            if (count == 0) {
                actionMode.setTitle("");
                setDeleteEnabled(false);
            } else {
                BookmarksFragment bookmarksFragment = fragment;
                String string = null;
                Resources resources = bookmarksFragment != null ? bookmarksFragment.requireContext().getResources() : null;
                if (resources != null) {
                    string = resources.getString(R.string.zalnolor_selected);
                }
                actionMode.setTitle(count + " " + string);
                setDeleteEnabled(true);
            }
        }
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Throws NullPointerException for a null menu before any state is stored.
        menu.getClass();
        this.actionMode = actionMode;
        this.menu = menu;
        actionMode.getMenuInflater().inflate(R.menu.menu_bookmarks_actionmode, menu);
        // Both icons start with the enabled tint; setDeleteEnabled later switches only the delete
        // icon.
        int color = this.context.getColor(R.color.toolbar_icon_tint);
        AppUiHelper.tintDrawable(menu.findItem(R.id.menu_edit_delete_bookmarks).getIcon(), color);
        AppUiHelper.tintDrawable(menu.findItem(R.id.menu_edit_selectall).getIcon(), color);
        return true;
    }

    /**
     * Enables or disables the delete item and gives its icon the matching tint, using the disabled
     * tint for false. It does nothing until onCreateActionMode has stored the menu.
     */
    public final void setDeleteEnabled(boolean value) {
        int color;
        if (value) {
            color = this.context.getColor(R.color.toolbar_icon_tint);
        } else {
            color = this.context.getColor(R.color.toolbar_icon_tint_disabled);
        }
        Menu menu = this.menu;
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.menu_edit_delete_bookmarks);
            findItem.setEnabled(value);
            AppUiHelper.tintDrawable(findItem.getIcon(), color);
        }
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        item.getClass();
        if (item.getItemId() == R.id.menu_edit_delete_bookmarks) {
            BookmarksFragment bookmarksFragment = fragment;
            if (bookmarksFragment != null) {
                AppLog.logger.debug("deleteSelectedBookmarks");
                // Maps each selected position to its adapter item, taking every key regardless of
                // its boolean value. SparseBooleanArray keys come in ascending order, so keys 0
                // and 2 give items 0 and 2 in adapter order.
                ArrayList arrayList = new ArrayList();
                int size = bookmarksFragment.selectedPositions.size();
                for (int i = 0; i < size; i++) {
                    int keyAt = bookmarksFragment.selectedPositions.keyAt(i);
                    arrayList.add(bookmarksFragment.getBookmarksAdapter().items.get(keyAt));
                }
                // Nothing is removed here. The positive button receives the collected bookmarks,
                // and cancel goes to DismissDialogListener.
                new AlertDialog.Builder(bookmarksFragment.getContext(), R.style.AppCompatAlertDialogStyle).setMessage(bookmarksFragment.getString(R.string.bookmarks_delete_dialog_text)).setPositiveButton(R.string.ok, new DeleteBookmarksDialogListener(bookmarksFragment, arrayList)).setNegativeButton(R.string.cancel, new DismissDialogListener(1)).create().show();
            }
        } else if (item.getItemId() == R.id.menu_edit_selectall) {
            BookmarksFragment bookmarksFragment2 = fragment;
            if (bookmarksFragment2 != null) {
                AppUtils.logDebug(AppLog.logger, "toggleAllSelection");
                // pendingSync serves as the select-all toggle: false selects every position, true
                // clears the selection.
                boolean z = bookmarksFragment2.pendingSync;
                Integer valueOf = 9;
                Integer valueOf2 = 0;
                if (!z) {
                    bookmarksFragment2.pendingSync = true;
                    // A fresh array replaces the old selection so no stale keys remain; with 4
                    // items it ends holding keys 0 to 3.
                    bookmarksFragment2.selectedPositions = new SparseBooleanArray();
                    int size2 = bookmarksFragment2.getBookmarksAdapter().items.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        bookmarksFragment2.selectedPositions.put(i2, true);
                    }
                    // Rows 0 to size - 1 are redrawn with payload 8 here and payload 9 when
                    // clearing.
                    bookmarksFragment2.getBookmarksAdapter().notifyItemRangeChanged(valueOf2.intValue(), bookmarksFragment2.getBookmarksAdapter().items.size(), Integer.valueOf(8));
                } else {
                    bookmarksFragment2.pendingSync = false;
                    bookmarksFragment2.selectedPositions = new SparseBooleanArray();
                    bookmarksFragment2.getBookmarksAdapter().notifyItemRangeChanged(valueOf2.intValue(), bookmarksFragment2.getBookmarksAdapter().items.size(), valueOf);
                }
                // The title takes the new count, so clearing gives an empty title and disables
                // delete.
                bookmarksFragment2.getActionModeCallback().updateSelectionTitle(bookmarksFragment2.selectedPositions.size());
            }
        }
        // Returns false for every item.
        return false;
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        menu.getClass();
        return true;
    }

    @Override // androidx.appcompat.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        actionMode.getClass();
        Logger2 obj = AppLog.logger;
        obj.info("## onDestroyActionMode BookmarksActionModeCallback");
        BookmarksFragment bookmarksFragment = this.fragment;
        // Throws NullPointerException if fragment is null, so a fragment must be set before the
        // mode ends.
        bookmarksFragment.getClass();
        obj.debug("## onFinishedActionMode, MAIN_BOOKMARKS, ".concat(bookmarksFragment.getLogTag()));
        // Clears the fragment's mode, its callback's fragment link and the selection, then redraws
        // all rows and the empty view.
        bookmarksFragment.actionMode = null;
        bookmarksFragment.getActionModeCallback().fragment = null;
        bookmarksFragment.selectedPositions = new SparseBooleanArray();
        bookmarksFragment.getBookmarksAdapter().notifyDataSetChanged();
        bookmarksFragment.updateEmptyView();
        ((PersonalFragment) bookmarksFragment.getParentFragment()).setActionModeActive(false);
    }
}
