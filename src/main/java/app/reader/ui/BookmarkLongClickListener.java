/*
 * Handles long presses on a bookmark row by toggling that row's selection in the owning
 * BookmarksFragment, with kind picking the rule. Every press reports the event as consumed by
 * returning true.
 */
package app.reader.ui;

import android.view.View;

public final class BookmarkLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final int position;
    public final BookmarkViewHolder owner;

    public /* synthetic */ BookmarkLongClickListener(BookmarkViewHolder parseSectionContinuation, int i, int i2) {
        this.kind = i2;
        this.owner = parseSectionContinuation;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Kind 0 toggles the selection whether or not action mode is active. Any other kind
        // toggles only while action mode is already active, and otherwise just consumes the press.
        switch (this.kind) {
            case 0:
                BookmarksFragment bookmarksFragment = this.owner.fragment;
                if (bookmarksFragment.isActionModeActive()) {
                    bookmarksFragment.toggleSelection(this.position);
                    return true;
                }
                bookmarksFragment.toggleSelection(this.position);
                return true;
            default:
                BookmarksFragment bookmarksFragment2 = this.owner.fragment;
                int i = this.position;
                if (bookmarksFragment2.isActionModeActive()) {
                    bookmarksFragment2.toggleSelection(i);
                    return true;
                }
                return true;
        }
    }
}
