/*
 * Shows bookmarks in a RecyclerView, one row per entry in items, and wires each row's card and
 * icon to click and long-click listeners that carry the row position. Rows read the action-mode
 * state and selected positions from the BookmarksFragment held by the view holder. The fragment
 * therefore has to update its selection before asking the adapter to rebind. Selection changes can
 * be sent as Int payloads to redraw only the check state.
 */
package app.reader.ui

import android.view.View
import android.view.ViewGroup

import at.apa.pdfwlclient.straubing_tagblatt.R

import hl.FragmentZalnoLorBookmarkRowBinding

import app.util3.AppUtils
import logging.AppLog

import helpers.Messages
import widget.model.Bookmark

class BookmarksAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    @JvmField var items = ArrayList<Bookmark>()
    /**
     * Must be set before the first onCreateViewHolder call, since reading an unset lateinit
     * throws; every holder gets this fragment.
     */
    lateinit var bookmarksCallback: BookmarksFragment

    /**
     * Rebinds every row when selecting starts, so each row shows its check box and the selection
     * state the fragment now holds (ZalnoLorFragment does the same with its adapter).
     */
    fun clearSelection() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as BookmarkViewHolder
        val bookmark = this.items[position]
        val fragment: BookmarksFragment = holder.fragment
        val binding: FragmentZalnoLorBookmarkRowBinding = holder.binding

        binding.title.text = bookmark.newsItemName
        binding.subtitle.text = bookmark.newsItemLead
        binding.date.text = bookmark.issueDate
        binding.issue.text = bookmark.issueTitle
        // Listeners capture the position at full bind time; the payload rebinds below do not
        // replace them.
        binding.card.setOnClickListener(BookmarkClickListener(holder, position, bookmark))
        // The card and icon long-click listeners differ only by the 0 and 1 passed here.
        binding.card.setOnLongClickListener(BookmarkLongClickListener(holder, position, 0))
        binding.icon.setOnClickListener(BookmarkIconClickListener(position, 0, holder))
        binding.icon.setOnLongClickListener(BookmarkLongClickListener(holder, position, 1))
        if (bookmark.isIssueAvailable) {
            binding.flag.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the flag's space, so rows with and without an available issue keep
            // the same layout.
            binding.flag.visibility = View.INVISIBLE
        }
        if (fragment.isActionModeActive()) {
            binding.icon.visibility = View.VISIBLE
            holder.setCheckboxVisible(true)
            // selectedPositions is indexed by adapter position, so it must cover every position in
            // items while action mode is on.
            holder.bindSelection(position, fragment.selectedPositions[position])
        } else {
            binding.icon.visibility = View.GONE
            holder.setCheckboxVisible(false)
            // Outside action mode every row is shown unselected, whatever selectedPositions holds.
            holder.bindSelection(position, false)
        }
    }


    override fun onBindViewHolder(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val holder = viewHolder as BookmarkViewHolder
        AppUtils.logDebug(AppLog, "onBindViewHolder position=$position, holder=$holder, payloads=$payloads")


        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position)
        } else {
            // Partial rebinds only update the selection state
            for (payload in payloads) {
                // Only Int payloads 8 and 9 act, selecting and deselecting the row, and other
                // payloads are ignored. When several arrive they apply in order, so the last one
                // wins.
                if (payload is Int) {
                    if (payload == 8) {
                        holder.bindSelection(position, true)
                    } else if (payload == 9) {
                        holder.bindSelection(position, false)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // viewType is ignored, so every row inflates the same layout; it is not attached to the
        // parent here because RecyclerView attaches it.
        val view = Messages.inflate(viewGroup, R.layout.item_bookmark_new, viewGroup, false)
        return BookmarkViewHolder(view, bookmarksCallback)
    }
}
