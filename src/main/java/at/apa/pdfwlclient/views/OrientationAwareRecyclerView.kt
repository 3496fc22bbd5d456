/*
 * Remembers where each touch goes down. On each move it compares the horizontal and vertical
 * distance from that point, and lets RecyclerView intercept only if its layout manager can scroll
 * in the dominant direction; otherwise the gesture stays with child views. With cancelOnDown set,
 * a down event is passed to the base class as an up event instead. isScrolling is updated by a
 * scroll listener attached in init.
 */
package at.apa.pdfwlclient.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/*
    RecyclerView that only intercepts move gestures along a direction its layout manager can scroll.
*/
class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var startX = 0f
    private var startY = 0f
    var cancelOnDown = false

    /** True while the list is dragged or settling (kept by [ScrollStateListener]). */
    var isScrolling = false

    init {
        addOnScrollListener(ScrollStateListener(this))
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Without a layout manager there is no direction to check, so the default behaviour
        // applies.
        val manager = layoutManager ?: return super.onInterceptTouchEvent(event)
        var allowIntercept = true

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y

                if (cancelOnDown) {
                    // The copy with its action changed to ACTION_UP goes to the base class in
                    // place of the down event, and is recycled after use because obtain allocates
                    // it.
                    val upEvent = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_UP }
                    val result = super.onInterceptTouchEvent(upEvent)
                    upEvent.recycle()
                    return result
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX)
                val dy = abs(event.y - startY)
                // With dx 5 and dy 20 the gesture counts as vertical. Equal distances count as
                // horizontal.
                allowIntercept = if (dy > dx) manager.canScrollVertically() else manager.canScrollHorizontally()
            }
        }

        // Returning false leaves the event with the children. Every other action falls through to
        // the default logic.
        if (!allowIntercept) {
            return false
        }
        return super.onInterceptTouchEvent(event)
    }
}
