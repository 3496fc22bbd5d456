package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView

/**
 * The views of one calvitra shelf row: the row's root, the container of its ad web view, the
 * carousel of issues, the "see all" link, the category title and the divider under the row.
 */
class BindingHolder(
    val root: ConstraintLayout,
    val adContainer: FrameLayout,
    val carousel: OrientationAwareRecyclerView,
    val seeAll: TextView,
    val category: TextView,
    val divider: View,
)
