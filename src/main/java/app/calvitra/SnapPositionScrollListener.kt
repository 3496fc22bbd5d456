package app.calvitra

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the position a SnapToEdgeHelper lines up with its edge: on every scroll state change,
 * the first completely visible item for TOP/START gravity, the last completely visible item for
 * BOTTOM/END. No target (-1, or a layout manager other than LinearLayoutManager) means no callback.
 */
class SnapPositionScrollListener(private val snapHelper: SnapToEdgeHelper) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        var targetPosition = RecyclerView.NO_POSITION
        if (layoutManager is LinearLayoutManager) {
            val gravity = snapHelper.snapGravity
            // Gravity.LEFT and Gravity.RIGHT differ from START and END, so they match neither
            // branch and produce no callback.
            if (gravity == Gravity.TOP || gravity == Gravity.START) {
                targetPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (gravity == Gravity.BOTTOM || gravity == Gravity.END) {
                targetPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            }
        }
        if (targetPosition != RecyclerView.NO_POSITION) {
            snapHelper.snapListener?.invoke(targetPosition)
        }
    }
}
