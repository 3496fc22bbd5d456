package app.ui.layout

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusViewBinding
import at.apa.pdfwlclient.views.ApaSwipeToRefresh

/**
 * The views of the local issues screen (fragment_zalnolor): the root, the no-content status
 * view, the issue grid and its pull-to-refresh container.
 */
class ReaderNavigationBinding(
    val root: FrameLayout,
    val noContent: StatusViewBinding,
    val recyclerView: RecyclerView,
    val swipeToRefresh: ApaSwipeToRefresh,
)
