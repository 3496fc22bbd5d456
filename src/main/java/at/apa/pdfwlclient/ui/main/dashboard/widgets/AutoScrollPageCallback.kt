package at.apa.pdfwlclient.ui.main.dashboard.widgets

import androidx.viewpager2.widget.ViewPager2

/**
 * Reschedules the automatic scrolling of [pager] after every page selection, while it is on.
 */
class AutoScrollPageCallback(private val pager: AutoScrollViewPager2) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (pager.autoScrollEnabled)
            pager.scheduleAutoScroll()
    }
}
