package app.reader

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.StatusViewBinding

/**
 * The views of one news ticker feed page (fragment_newsticker_item): the root, the offline
 * status view and the article list.
 */
class ReaderNavigationBinding(
    val rootView: FrameLayout,
    val statusView: StatusViewBinding,
    val recyclerView: RecyclerView,
)
