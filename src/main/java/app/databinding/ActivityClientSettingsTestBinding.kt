package app.databinding

import android.widget.FrameLayout
import app.ui.binding.StatusViewBinding
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView

/**
 * The views of the calvitra screen (fragment_calvitra): the root, the bound no-connection include,
 * the list of rows and the pull-to-refresh around it. CalviTraFragment looks each view up itself
 * (failing on a missing one as view binding does) and hands them here.
 */
class ActivityClientSettingsTestBinding(
    val root: FrameLayout,
    val noConnectionLayout: StatusViewBinding,
    val recyclerView: OrientationAwareRecyclerView,
    val swipeRefresh: ApaSwipeToRefresh,
)
