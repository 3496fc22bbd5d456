package app.articlereader2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Spaces the rows of the article reader's content drawer, a vertical list:
 * articlereader_drawer_content_spacing above and below each section header and article row, as
 * [app.navigation.SpacingDecoration] spaces the PDF reader's horizontal navigation lists on their
 * sides.
 */
class ContentDrawerSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = parent.resources.getDimensionPixelSize(R.dimen.articlereader_drawer_content_spacing)
        outRect.set(0, spacing, 0, spacing)
    }
}
