package dm

import android.widget.FrameLayout
import at.apa.pdfwlclient.views.ApaSwipeToRefresh

/**
 * The views of the dashboard screen (fragment_dashboard) that DashboardFragment keeps: the root and
 * the swipe-to-refresh layout around the widgets.
 */
class PersonalBinding(
    val root: FrameLayout,
    val swipeToRefresh: ApaSwipeToRefresh,
)
