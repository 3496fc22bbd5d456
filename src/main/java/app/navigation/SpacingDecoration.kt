package app.navigation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Spaces the items of the PDF reader's horizontal navigation lists: [list] 0 the page thumbnails
 * (ereader_navigation_page_spacing on each side), any other value the ressort titles
 * (ereader_navigation_ressort_spacing). The reader removes the old decoration before it adds a new
 * one, so the spacing never adds up.
 */
class SpacingDecoration(private val list: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = parent.resources.getDimensionPixelSize(
            if (list == 0) R.dimen.ereader_navigation_page_spacing else R.dimen.ereader_navigation_ressort_spacing
        )
        outRect.set(spacing, 0, spacing, 0)
    }
}
