package grid

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the FenlaTro issue grid with a highlighted first row (FENLATRO_HIGHLIGHT_FIRST_ROW):
 * the first [highlightedItems] issues are the hero covers, drawn larger than the others
 * (fenlatro_heroissue_issue_factor, SizeMode.FIXED_WIDTH_HERO), and take [HERO_SPAN] columns; the
 * rest of the first row and every later issue take one column each, as the Compose shelf places its
 * hero beside the following issues.
 */
class HighlightSpanSizeLookup(private val highlightedItems: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (position < highlightedItems) HERO_SPAN else 1

    companion object {
        /** Columns a hero cover covers: it is wider than one column and less than twice as wide. */
        const val HERO_SPAN = 2
    }
}
