package app.reader.ui

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import widget.model.Bookmark

/**
 * OK of the "delete the selected bookmarks" dialog: the [bookmarks] (a snapshot of the selection)
 * are deleted through the presenter in the fragment's scope; the dialog and the selection mode
 * close, and every row whose article is among them leaves the list at once (rows are matched by
 * newsItemId, walking from the end so removals do not shift the rows still to visit; the others
 * are redrawn). Then the empty view is updated.
 */
class DeleteBookmarksDialogListener(
    private val fragment: BookmarksFragment,
    private val bookmarks: ArrayList<Bookmark>,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.lifecycleScope.launch { fragment.bookmarksPresenter.deleteBookmarks(bookmarks) }
        dialog.dismiss()
        // Finishing the mode clears the selection and redraws the list before the removals.
        fragment.actionMode?.finish()
        val adapter = fragment.bookmarksAdapter
        val deletedIds = bookmarks.map { it.newsItemId }
        for (index in adapter.items.indices.reversed()) {
            if (adapter.items[index].newsItemId in deletedIds) {
                adapter.items.removeAt(index)
                adapter.notifyItemRangeRemoved(index, 1)
            } else {
                adapter.notifyItemChanged(index)
            }
        }
        fragment.updateEmptyView()
    }
}
