package app.calvitra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Spacing of the issues in one calvitra row's carousel: the start margin before the first issue,
 * the end margin after the last and the separator space between them. In the highlighted first
 * row (CALVITRA_HIGHLIGHT_FIRST_ROW) every issue but the first is moved down by the difference
 * between the hero issue's height and a normal issue's height.
 */
class CarouselItemSpacing(
    private val rowAdapter: CalviTraRowAdapter,
    private val rowHolder: ShelfCarouselViewHolder
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val resources = view.resources
        val startMargin = resources.getDimension(R.dimen.issues_calvitra_carousel_start_margin).toInt()
        val endMargin = resources.getDimension(R.dimen.issues_calvitra_carousel_end_margin).toInt()
        val separatorSpace = resources.getDimension(R.dimen.issues_calvitra_item_separator_space).toInt()
        var topOffset = 0
        // Example: fixed height 300 and divisor 2 give issueHeight 150; a factor of 1.5 then
        // gives 225 - 150 = 75.
        if (rowAdapter.featureFlags.getBoolean("CALVITRA_HIGHLIGHT_FIRST_ROW", "false") && rowHolder.bindingAdapterPosition == 0) {
            val issueHeight = (resources.getDimension(R.dimen.calvitra_recyclerview_fixed_height) /
                parent.resources.getFloat(R.dimen.calvitra_fixedissueheight_divisor)).toInt()
            topOffset = (issueHeight * parent.resources.getFloat(R.dimen.calvitra_heroissue_issue_factor)).toInt() - issueHeight
        }
        // The first item never gets topOffset. With a single item, position 0 matches first, so
        // endMargin is not applied.
        if (position == 0) {
            outRect.set(startMargin, 0, separatorSpace, 0)
        } else if (position == itemCount - 1) {
            outRect.set(separatorSpace, topOffset, endMargin, 0)
        } else {
            outRect.set(separatorSpace, topOffset, separatorSpace, 0)
        }
    }
}
