/*
 * Gives each bookmark row its spacing inside the list, with the fragment's top inset added above
 * the first row and double spacing under the last row. The end spacing depends on the fragment's
 * action mode and is recomputed for every row.
 */
package app.reader.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class SpacingDecoration(
    val endSpacing: Ref.IntRef,
    val fragment: BookmarksFragment,
    val sideSpacing: Ref.IntRef,
    val startSpacing: Ref.IntRef,
    val topSpacing: Ref.IntRef
) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

    /** Takes the spacings as values, as BookmarksFragment passes them; each gets its own ref. */
    constructor(endSpacing: Int, fragment: BookmarksFragment, sideSpacing: Int, startSpacing: Int, topSpacing: Int) : this(
        Ref.IntRef().apply { element = endSpacing },
        fragment,
        Ref.IntRef().apply { element = sideSpacing },
        Ref.IntRef().apply { element = startSpacing },
        Ref.IntRef().apply { element = topSpacing },
    )

    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        val childAdapterPosition = recyclerView.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        // The end value given to the constructor is overwritten here on every call: 0 while action
        // mode is on, otherwise sideSpacing.
        this.endSpacing.element = if (this.fragment.isActionModeActive()) 0 else this.sideSpacing.element
        // Example with topSpacing 8 and a top inset of 24: the first row gets 32 above and 0
        // below, a middle row 8 and 0, and the last row 8 and 16. A one-row list matches only this
        // first branch, so it gets no bottom space.
        if (childAdapterPosition == 0) {
            rect.set(
                this.startSpacing.element,
                this.fragment.viewUtil.getTopInset() + this.topSpacing.element,
                this.endSpacing.element,
                0
            )
        } else if (childAdapterPosition == itemCount - 1) {
            rect.set(
                this.startSpacing.element,
                this.topSpacing.element,
                this.endSpacing.element,
                this.topSpacing.element * 2
            )
        } else {
            rect.set(this.startSpacing.element, this.topSpacing.element, this.endSpacing.element, 0)
        }
    }
}
