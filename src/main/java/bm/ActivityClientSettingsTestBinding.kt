package bm

import android.widget.ImageView
import android.widget.TextView
import at.apa.pdfwlclient.ui.main.dashboard.widgets.AutoScrollViewPager2
import at.apa.pdfwlclient.views.DotsIndicatorView

/**
 * The content views of the RSS feed widget (its R.id.widget layout): the auto-scrolling article
 * pager, the feed logo, the feed title and the page dots under the pager.
 */
class ActivityClientSettingsTestBinding(
    val rssfeedViewpager2: AutoScrollViewPager2,
    val widgetRssfeedLogo: ImageView,
    val widgetRssfeedTitle: TextView,
    val widgetRssfeedViewPagerDots: DotsIndicatorView,
)
