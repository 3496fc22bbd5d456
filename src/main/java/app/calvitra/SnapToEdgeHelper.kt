/*
 * Snaps a LinearLayoutManager list so that one item lines up with an edge, and can report snapped
 * positions through an optional listener. attachToRecyclerView builds the orientation helpers and
 * reads the locale direction before handing off to SnapHelper. SnapHelper then calls findSnapView
 * to pick the item and calculateDistanceToFinalSnap to measure the scroll to it. On a fling,
 * findTargetSnapPosition turns the fling distance into a count of items, using the average size of
 * the attached children. The snap edge is fixed at Gravity.START, and in right-to-left locales the
 * start and end distances swap.
 */
package app.calvitra

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider
import java.util.Locale

/**
 * snapAtEnd lets the item at the list's end still be chosen as the snap view once the end is
 * reached; a non-null snapListener causes the scroll listener to be added on attach.
 */
class SnapToEdgeHelper constructor(val snapAtEnd: Boolean, val snapListener: ((Int) -> Unit)?) : SnapHelper() {

    // The gravity argument is ignored; the helper always snaps to the start edge.
    constructor(gravity: Int) : this(false, null)

    /**
     * These helpers are used only by findTargetSnapPosition and are rebuilt whenever the layout
     * manager differs from the one they were made for.
     */
    private var horizontalCache: OrientationHelper? = null
    private var verticalCache: OrientationHelper? = null
    /**
     * These are created once per attach from the layout manager present at that time.
     * calculateDistanceToFinalSnap and findSnapView need attachToRecyclerView to have run first,
     * or the lateinit access throws.
     */
    private lateinit var horizontalHelper: OrientationHelper
    private lateinit var verticalHelper: OrientationHelper
    /**
     * Taken from the default locale at attach time, not from the view's own layout direction.
     */
    private var isRtl = false
    private val gravity = Gravity.START

    /** The edge this helper snaps to, for the scroll listener that reports the snapped position. */
    val snapGravity: Int get() = gravity

    private val scrollListener: RecyclerView.OnScrollListener = SnapPositionScrollListener(this)

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // The helpers are built before super.attachToRecyclerView, because SnapHelper may snap to
        // an existing view right away and needs them.
        horizontalHelper = OrientationHelper.createOrientationHelper(recyclerView!!.layoutManager, OrientationHelper.HORIZONTAL)
        verticalHelper = OrientationHelper.createOrientationHelper(recyclerView.layoutManager, OrientationHelper.VERTICAL)
        if (gravity == Gravity.START || gravity == Gravity.END) {
            val locale = Locale.getDefault()
            isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        }
        // The listener is added only when a callback was given, so otherwise nothing reports
        // positions.
        if (snapListener != null) recyclerView.addOnScrollListener(scrollListener)
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // out[0] is the horizontal scroll and out[1] the vertical scroll, in pixels; an axis the
        // layout manager cannot scroll stays 0.
        val out = IntArray(2)

        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, horizontalHelper, false)
            } else {
                out[0] = distanceToEnd(targetView, horizontalHelper, false)
            }
        } else {
            out[0] = 0
        }

        // Since gravity is START and never TOP, a vertical list measures from the target's end to
        // the end padding.
        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, verticalHelper, false)
            } else {
                out[1] = distanceToEnd(targetView, verticalHelper, false)
            }
        } else {
            out[1] = 0
        }

        return out
    }

    /**
     * With gravity fixed at START, only the findEndView branch runs; a layout manager that is not
     * a LinearLayoutManager gets null, and no snap happens.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager is LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                return findEndView(layoutManager, verticalHelper)
            }
            if (gravity == Gravity.BOTTOM) {
                return findStartView(layoutManager, verticalHelper)
            }
            if (gravity == Gravity.START) {
                return findEndView(layoutManager, horizontalHelper)
            }
            if (gravity == Gravity.END) {
                return findStartView(layoutManager, horizontalHelper)
            }
        }
        return null
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager is ScrollVectorProvider) {
            val itemCount = layoutManager.itemCount
            if (itemCount == 0) {
                return RecyclerView.NO_POSITION
            }
            // The view from findSnapView is the reference item that the jump is counted from.
            val mStartMostChildView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
            val centerPosition = layoutManager.getPosition(mStartMostChildView)
            if (centerPosition == RecyclerView.NO_POSITION) {
                return RecyclerView.NO_POSITION
            }

            val vectorProvider = layoutManager as ScrollVectorProvider
            // deltaJumps sign comes from the velocity which may not match the order of children in
            // the LayoutManager. To overcome this, we ask for a vector from the LayoutManager to
            // get the direction.
            val vectorForEnd =
                vectorProvider.computeScrollVectorForPosition(itemCount - 1) ?: // cannot get a vector for the given position.
                return RecyclerView.NO_POSITION

            // deltaJump holds the horizontal item count and deltaJump2 the vertical one; each sign
            // flips when the vector to the last item points negative on that axis.
            var deltaJump = 0
            var deltaJump2 = 0
            if (layoutManager.canScrollHorizontally()) {

                var helper: OrientationHelper? = horizontalCache
                if (helper == null || helper.layoutManager !== layoutManager) {
                    helper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.HORIZONTAL)
                    horizontalCache = helper
                }

                deltaJump = estimateDistance2(layoutManager, helper, velocityX, 0)
                if (vectorForEnd.x < 0) {
                    deltaJump = -deltaJump
                }
            }
            if (layoutManager.canScrollVertically()) {
                var helper: OrientationHelper? = verticalCache
                if (helper == null || helper.layoutManager !== layoutManager) {
                    helper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.VERTICAL)
                    verticalCache = helper
                }


                deltaJump2 = estimateDistance2(layoutManager, helper, 0, velocityY)
                if (vectorForEnd.y < 0) {
                    deltaJump2 = -deltaJump2
                }
            }
            // When the manager can scroll vertically, the vertical estimate replaces the
            // horizontal one, so only one axis decides.
            if (layoutManager.canScrollVertically()) {
                deltaJump = deltaJump2
            }

            // Example: reference position 5 with an estimate of 3 gives 8; with 6 items this
            // clamps to 5. A zero estimate returns NO_POSITION, so SnapHelper does not take over
            // the fling.
            if (deltaJump != 0) {
                var targetPos = centerPosition + deltaJump
                if (targetPos < 0) {
                    targetPos = 0
                }
                if (targetPos >= itemCount) {
                    targetPos = itemCount - 1
                }
                return targetPos
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Converts fling velocity into an item count. SnapHelper.calculateScrollDistance gives the
     * fling's pixel distance per axis, and the larger magnitude is divided by the average
     * decorated size of the attached children.
     */
    private fun estimateDistance2(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val distances = calculateScrollDistance(velocityX, velocityY)

        // Average child size in pixels; stays 1 when it cannot be measured from the attached views.
        var distancePerChild = 1f
        val childCount = layoutManager.childCount
        // Averages over the span from the lowest-positioned child to the highest: children at
        // positions 4 to 7, with starts from 0 and ends up to 400, give 400 / 4 = 100 px per
        // child.
        if (childCount != 0) {
            var minPos = Integer.MAX_VALUE
            var maxPos = Integer.MIN_VALUE
            var start: View? = null
            var end: View? = null
            for (i in 0 until childCount) {
                val child = layoutManager.getChildAt(i)!!
                val pos = layoutManager.getPosition(child)
                // Children without an adapter position, such as ones being removed, are skipped.
                if (pos == RecyclerView.NO_POSITION) {
                    continue
                }
                if (pos < minPos) {
                    minPos = pos
                    start = child
                }
                if (pos > maxPos) {
                    maxPos = pos
                    end = child
                }
            }
            if (start != null && end != null) {
                // Taking the smaller start and the larger end handles either child order, so
                // reversed layouts measure the same span.
                val distance = Math.min(helper.getDecoratedStart(start), helper.getDecoratedStart(end))

                val px = Math.max(helper.getDecoratedEnd(start), helper.getDecoratedEnd(end)) - distance
                if (px != 0) {
                    distancePerChild = px * 1f / (maxPos - minPos + 1)
                }
            }
        }
        if (distancePerChild <= 0f) {
            return 0
        }

        // Example: a 350 px fling at 100 px per child gives 3.5, which rounds to 4 items.
        val estimated2 = (if (Math.abs(distances[0]) > Math.abs(distances[1])) distances[0] else distances[1]) / distancePerChild

        return Math.round(estimated2)
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper, noRtl: Boolean): Int {
        // In RTL the start and end edges swap; the call passes noRtl as true so that the two
        // methods do not call each other back and forth.
        if (isRtl && !noRtl) {
            return distanceToEnd(targetView, helper, true)
        }
        // The result is positive when the view's start lies past the padded start, so a positive
        // scroll moves the view to the edge.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
    }

    private fun distanceToEnd(targetView: View, helper: OrientationHelper, noRtl: Boolean): Int {
        if (isRtl && !noRtl) {
            return distanceToStart(targetView, helper, true)
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding()
    }

    private fun findStartView(
        layoutManager: RecyclerView.LayoutManager,
        helper: OrientationHelper
    ): View? {
        if (layoutManager is LinearLayoutManager) {
            // Works from the last visible position and measures how much of that view shows inside
            // the available space.
            val firstChild = layoutManager.findLastVisibleItemPosition()
            if (firstChild == RecyclerView.NO_POSITION) {
                return null
            }

            val child = layoutManager.findViewByPosition(firstChild)
            val visiblePart: Int
            val childSize: Int
            if (isRtl) {
                visiblePart = helper.getDecoratedEnd(child)
                childSize = helper.getDecoratedMeasurement(child)
            } else {
                // Example: space 1000, start at 800 and size 300 give 200 / 300 = 0.67, which is
                // over half, so this view is chosen.
                visiblePart = helper.getTotalSpace() - helper.getDecoratedStart(child)
                childSize = helper.getDecoratedMeasurement(child)
            }
            val visibleRatio = visiblePart.toFloat() / childSize
            // The end counts as reached when position 0 is fully visible; then only snapAtEnd
            // returns this view, and otherwise the result is null.
            val hasReachedEnd = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            if (visibleRatio > 0.5f && !hasReachedEnd || snapAtEnd && hasReachedEnd) {
                return child
            } else if (!hasReachedEnd) {
                // When half or less is shown, the view one position earlier is used instead.
                return layoutManager.findViewByPosition(firstChild - 1)
            }
        }
        return null
    }

    private fun findEndView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager is LinearLayoutManager) {
            // Works from the first visible position and measures how much of that view remains in
            // view.
            val lastChild = layoutManager.findFirstVisibleItemPosition()
            if (lastChild == RecyclerView.NO_POSITION) {
                return null
            }
            val child = layoutManager.findViewByPosition(lastChild)
            val visiblePart: Int
            val childSize: Int
            if (isRtl) {
                visiblePart = helper.getTotalSpace() - helper.getDecoratedStart(child)
                childSize = helper.getDecoratedMeasurement(child)
            } else {
                // Example: an end at 120 with size 300 gives 0.4, which is under half, so the view
                // at the next position is returned.
                visiblePart = helper.getDecoratedEnd(child)
                childSize = helper.getDecoratedMeasurement(child)
            }
            val lastFullyVisible = layoutManager.findViewByPosition(layoutManager.findLastCompletelyVisibleItemPosition())
            val lastChildPosition: Int
            if (lastFullyVisible != null) {
                lastChildPosition = layoutManager.getPosition(lastFullyVisible)
            } else {
                lastChildPosition = RecyclerView.NO_POSITION
            }
            val visibleRatio = visiblePart.toFloat() / childSize
            // The end is reached when the last item is fully visible; if no view is fully visible,
            // NO_POSITION never matches and this stays false.
            val hasReachedEnd = lastChildPosition == layoutManager.itemCount - 1
            if (visibleRatio > 0.5f && !hasReachedEnd || snapAtEnd && hasReachedEnd) {
                return child
            } else if (!hasReachedEnd) {
                return layoutManager.findViewByPosition(lastChild + 1)
            }
        }
        return null
    }
}
