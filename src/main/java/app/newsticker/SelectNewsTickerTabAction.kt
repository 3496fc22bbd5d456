package app.newsticker

import com.google.android.material.tabs.TabLayout

/**
 * Posted by [NewsTickerFragment] after a configuration change on tablets: brings the news ticker
 * back to tab [position], selecting the tab before the pager jumps to the page without animating.
 */
class SelectNewsTickerTabAction(private val position: Int, private val fragment: NewsTickerFragment) : Runnable {
    override fun run() {
        val pager = fragment.binding!!.newstickerViewpager
        // Empty fake drag before the page is switched
        pager.beginFakeDrag()
        pager.fakeDragBy(0.0f)
        pager.endFakeDrag()
        val layout: TabLayout = fragment.tabLayout
        layout.getTabAt(position)?.select()
        pager.setCurrentItem(position, false)
    }
}
