package at.apa.pdfwlclient.views

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps [view]'s isScrolling flag in step with its scroll state: true while the list is dragged or
 * settling, false once it is idle again.
 */
class ScrollStateListener(private val view: OrientationAwareRecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        view.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
    }
}
