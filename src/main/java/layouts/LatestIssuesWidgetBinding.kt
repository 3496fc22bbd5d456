package layouts

import android.widget.FrameLayout
import android.widget.TextView
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import at.apa.pdfwlclient.views.TintedProgressBar

/**
 * The views of the latest-issues list widget's content part (the included "widget" layout):
 * the horizontal issue list, the no-issues view, the loading spinner, the "see all" link and the
 * title. WidgetViewLatestIssuesList looks them up and hands them in.
 */
class LatestIssuesWidgetBinding(
    val recyclerView: OrientationAwareRecyclerView,
    val noIssuesWidget: FrameLayout,
    val progressBar: TintedProgressBar,
    val seeAllText: TextView,
    val titleText: TextView,
)
