package app.calvitra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Row spacing of the calvitra list: the last row gets 32 raw pixels of bottom space, and with
 * CALVITRA_HIGHLIGHT_FIRST_ROW the first row gets the highlight background.
 */
class CalviTraRowDecoration(private val fragment: CalviTraFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            // The last row gets 32 raw pixels of bottom space, with no dp conversion.
            outRect.set(0, 0, 0, 32)
        }
        if (fragment.assetsHelper.getBoolean("CALVITRA_HIGHLIGHT_FIRST_ROW", "false")) {
            // Both branches set a colour because views are recycled: a reused first-row view
            // must lose the highlight.
            val context = fragment.binding!!.root.context
            if (parent.getChildAdapterPosition(view) == 0) {
                view.setBackgroundColor(context.getColor(R.color.calvitra_highlight_firstrow))
            } else {
                view.setBackgroundColor(context.getColor(android.R.color.transparent))
            }
        }
    }
}
