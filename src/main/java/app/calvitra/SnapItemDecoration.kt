/*
 * Supplies per-item spacing for several lists, with the integer state given at construction
 * choosing the layout. getItemOffsets casts the stored host object to the type that state expects
 * and reads spacing values or helpers from it. State 0 can also repaint item backgrounds. Each
 * call compares only the view's adapter position with the current item count, so first and last
 * items get the edge spacing.
 */
package app.calvitra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dorsaria.DorsariaDialog
import app.util3.dpToPx
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.search.SearchActivity
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State
import search.SearchFilterSheet

/**
 * The state must match the runtime type of fragment: 0 needs CalviTraFragment, 1 needs
 * DorsariaDialog, 2 needs SearchActivity, and any other value needs SearchFilterSheet, or the cast
 * in getItemOffsets throws.
 */
class SnapItemDecoration constructor(val state: Int, val fragment: Any) : ItemDecoration(){

    /** The spacing of the search filter sheet's list (state 3, the vertical list branch). */
    constructor(fragment: SearchFilterSheet) : this(3, fragment)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, recyclerState: State) {
        when (state) {
            0 -> {
                fragment as CalviTraFragment
                if (parent.getChildAdapterPosition(view) == recyclerState.itemCount - 1) {
                    // Only the last item gets this 32, which is used as given with no dp
                    // conversion.
                    outRect.set(0, 0, 0, 32)
                }
                // Both branches set a colour because views are recycled: a view that once showed
                // row 0 would otherwise keep the highlight at another position.
                if (fragment.assetsHelper.getBoolean("CALVITRA_HIGHLIGHT_FIRST_ROW",
                        "false")) {
                    if (parent.getChildAdapterPosition(view) == 0)
                        view.setBackgroundColor(this.fragment.binding!!.root.context.getColor(R.color.calvitra_highlight_firstrow))
                    else
                        view.setBackgroundColor(this.fragment.binding!!.root.context.getColor(
                            android.R.color.transparent))
                }
            }
            1 -> {
                val itemCount = recyclerState.itemCount
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemOffset = (fragment as DorsariaDialog).viewUtil.dpToPx(8f)
                // With 8dp as the unit, outer edges get 16dp and neighbours get 8 + 8, so the gaps
                // match. At density 2 the first item gets left 32px and right 16px. A one-item
                // list takes only this first branch.
                if (itemPosition == 0) {
                    outRect.set(itemOffset * 2, 0, itemOffset, itemOffset)
                } else if (itemPosition == itemCount - 1) {
                    outRect.set(itemOffset, 0, itemOffset * 2, itemOffset)
                } else {
                    outRect.set(itemOffset, 0, itemOffset, itemOffset)
                }
            }
            2 -> {
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemCount = recyclerState.itemCount
                fragment as SearchActivity
                val leftOffset = fragment.leftPadding
                // Every item gets basePadding on top; only the last item also gets twice
                // basePadding below.
                if (itemPosition == itemCount - 1) {
                    outRect.set(leftOffset,
                        fragment.basePadding,
                        fragment.rightPadding,
                        fragment.basePadding * 2)
                } else {
                    outRect.set(leftOffset,
                        fragment.basePadding,
                        fragment.rightPadding,
                        0)
                }
            }
            else -> {
                val itemCount = recyclerState.itemCount
                val itemPosition = parent.getChildAdapterPosition(view)
                val itemOffset = (fragment as SearchFilterSheet).filterRepository.dpToPx(16f)
                // The first item gets 16dp above, the last gets 16dp below, and items between get
                // none; a single item gets only the top.
                if (itemPosition == 0) {
                    outRect.set(0, itemOffset, 0, 0)
                } else if (itemPosition == itemCount - 1) {
                    outRect.set(0, 0, 0, itemOffset)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }
}
