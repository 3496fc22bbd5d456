package app.newsticker

import androidx.viewpager2.widget.ViewPager2
import app.statistics3.ScreenEvent
import bb.StatsEvent
import logging.AppLog

/**
 * The news ticker's channel pager: remembers the channel just selected and tracks that it was
 * shown (its id and title).
 */
class NewsTickerChannelPageCallback(private val newsTicker: NewsTickerFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        AppLog.logger.debug("NewsTickerFragment OnPageChangeCallback onPageSelected: $position")
        // Set first because the channel lookups below read it. position must lie within the
        // channels.
        newsTicker.pendingScrollPosition = position
        val channel = newsTicker.getViewModel().items[newsTicker.pendingScrollPosition]
        newsTicker.statsManager.sendEvent(
            ScreenEvent(StatsEvent.PresentNewsTickerChannel, channel.id, channel.title, null, null, null)
        )
    }
}
