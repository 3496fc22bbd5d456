package app.reader.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import hl.FragmentZalnoLorBookmarkRowBinding

/**
 * One row of the bookmark list (item_bookmark_new), bound to the fragment that handles its clicks.
 * While the fragment selects rows, the row's icon serves as its check box and shows the selected
 * or unselected mark, as the issue lists do.
 */
class BookmarkViewHolder(view: View, @JvmField val fragment: BookmarksFragment) : RecyclerView.ViewHolder(view) {

    @JvmField
    val binding: FragmentZalnoLorBookmarkRowBinding = FragmentZalnoLorBookmarkRowBinding.bind(view)

    /** Shows the check box (the row icon) while rows are being selected, and removes it otherwise. */
    fun setCheckboxVisible(visible: Boolean) {
        binding.icon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows whether the row at [position] is selected. Only the mark changes; the texts and
     * listeners from the last full bind stay.
     */
    fun bindSelection(position: Int, selected: Boolean) {
        binding.icon.setImageResource(if (selected) R.drawable.ic_issue_select else R.drawable.ic_issue_unselect)
    }
}
