package widgetbindings

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.views.DotsIndicatorView
import at.apa.pdfwlclient.views.TintedProgressBar

/**
 * The views of the latest-issues pager widget's content part (the included "widget" layout):
 * the issue pager, the no-issues view, the loading spinner, the "see all" link, the title and
 * the page dots. WidgetViewLatestIssuesPager looks them up and hands them in.
 */
class SlideshowBinding(
    val pager: ViewPager2,
    val noIssuesLayout: FrameLayout,
    val progressBar: TintedProgressBar,
    val seeAllView: TextView,
    val titleView: TextView,
    val dotsIndicator: DotsIndicatorView,
)
