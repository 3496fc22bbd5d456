/*
 * Draws a row of page dots for a pager. When there are more than six pages, the row is a sliding
 * window whose edge dots shrink to hint at pages beyond it. setAmountOfPages and rebuildDots build
 * the dot list and its width. setCurrentIndex moves the window. If the window shifts, it drops a
 * dot and animates animationOffset through a listener; otherwise updateDots marks the new active
 * dot and rescales the edges. onDraw lays the dots out left to right starting at animationOffset,
 * and onMeasure sizes the view from the total width and the active dot size.
 */
package at.apa.pdfwlclient.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import at.apa.pdfwlclient.straubing_tagblatt.R
import dots.DotSize
import dots.DotState
import dots.KeyProvider
import dots.OffsetAnimationEnd
import listeners.DotsUpdateListener
import ui.theme.ThemeStyleables
import app.util3.AppUtils

class DotsIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val activePaint: Paint

    private val inactivePaint: Paint

    /**
     * Pixel size for each DotSize, read from the attributes once in init.
     */
    private val sizeByState: Map<DotSize, Int>
    private val dotSpacing: Int

    /**
     * Upper limit for the number of dots rebuildDots creates, whatever the page count.
     */
    private val maxVisibleDots = 6
    val dots = mutableListOf<DotState>()
    private var amountOfPages = 0

    /**
     * currentIndex is a page index and firstVisibleIndex is the page shown by the first dot.
     * activeDotIndex is a position in dots, and updateDots derives it as currentIndex minus
     * firstVisibleIndex.
     */
    private var currentIndex = INITIAL_INDEX
    private var firstVisibleIndex = 0
    private var activeDotIndex = 0

    /**
     * Horizontal pixel shift at which onDraw starts the row. It is public and animated while the
     * window slides.
     */
    var animationOffset = 0
    /**
     * Sum of all dot sizes plus the gaps between them. onMeasure uses it as the wanted width.
     */
    private var totalWidth = 0

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            ThemeStyleables.dotsIndicatorAttrs,
            0,
            0
        )
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            activePaint = Paint().apply {
                // Attribute indexes: 0 and 4 are the active and inactive colours, 1, 5, 6 and 7
                // are the active, inactive, medium and small sizes, 3 is the spacing and 2 is the
                // page count. Any unset size falls back to a fixed dp value converted to pixels.
                color = typedArray.getColor(
                    0,
                    typedArray.resources.getColor(R.color.primary, null)
                )
                style = Paint.Style.FILL
            }
            inactivePaint = Paint().apply {
                color = typedArray.getColor(
                    4,
                    typedArray.resources.getColor(R.color.accent, null)
                )
                style = Paint.Style.FILL
            }

            val activeDotSize = typedArray.getDimensionPixelSize(
                1,
                AppUtils.dpToPx(this@DotsIndicatorView, 8f)
            )

            val inactiveDotSize = typedArray.getDimensionPixelSize(
                5,
                AppUtils.dpToPx(this@DotsIndicatorView, 7f)
            )

            val mediumShrinkSize = typedArray.getDimensionPixelSize(
                6,
                AppUtils.dpToPx(this@DotsIndicatorView, 6f)
            )

            val smallShrinkSize = typedArray.getDimensionPixelSize(
                7,
                AppUtils.dpToPx(this@DotsIndicatorView, 4f)
            )

            sizeByState = mapOf(
                DotSize.ACTIVE to activeDotSize,
                DotSize.INACTIVE to inactiveDotSize,
                DotSize.MEDIUM to mediumShrinkSize,
                DotSize.SMALL to smallShrinkSize
            )

            dotSpacing = typedArray.getDimensionPixelSize(
                3,
                AppUtils.dpToPx(this@DotsIndicatorView, 10f)
            )

            amountOfPages = typedArray.getInt(
                2,
                0
            )

            // With no page count in the layout, the list stays empty until setAmountOfPages is
            // called.
            if (amountOfPages > 0) {
                rebuildDots()
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Runs a 120 ms integer animation from one offset to another. Each frame goes to a
     * DotsUpdateListener built with 3 and this view, and onEnd is handed to addListener wrapped in
     * KeyProvider.
     */
    private fun animateOffset(from: Int, to: Int, onEnd: () -> Unit) {
        ValueAnimator.ofInt(from, to).apply {
            duration = 120
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(DotsUpdateListener(3, this@DotsIndicatorView))
            addListener(KeyProvider(onEnd))
            start()
        }
    }

    fun getDotSize(size: DotSize): Int {
        // Falls back to the DotSize's own dp value when the map has no entry for it.
        return sizeByState[size] ?: AppUtils.dpToPx(this, size.dpValue.toFloat())
    }

    /**
     * Example with 10 pages: six dots sized ACTIVE, INACTIVE, INACTIVE, INACTIVE, MEDIUM, SMALL.
     * With 4 pages: ACTIVE and three INACTIVE. With default sizes at density 1, the first case
     * gives a total width of 8+7+7+7+6+4 plus 5 gaps of 10, which is 89.
     */
    fun rebuildDots() {
        dots.clear()
        val start = 0
        val end =
            if (amountOfPages > maxVisibleDots) maxVisibleDots
            else amountOfPages

        for (i in start until end) {
            if (i == 0) {
                // First dot is always special
                dots.add(DotState(DotSize.ACTIVE))
                continue
            }

            val state = when {
                // When more than max, the last is always small
                amountOfPages > maxVisibleDots && i == maxVisibleDots - 1 -> DotSize.SMALL
                // When more than max, the second last is always smaller
                amountOfPages > maxVisibleDots && i == maxVisibleDots - 2 -> DotSize.MEDIUM
                else -> DotSize.INACTIVE
            }

            dots.add(DotState(state))
        }

        totalWidth = dots.sumOf {
            getDotSize(it.size)
        } + ((dots.size - 1) * dotSpacing)

        // requestLayout is needed as well as invalidate, because totalWidth, and with it the
        // measured width, may have changed.
        invalidate()
        requestLayout()
    }

    fun setCurrentIndex(newIndex: Int) {
        if (currentIndex == newIndex) {
            return
        }

        currentIndex = newIndex
        val oldActiveIndex = activeDotIndex

        // If we page out of bounds the view is completely reset
        if (oldActiveIndex > dots.lastIndex) {
            activeDotIndex = INITIAL_INDEX
            firstVisibleIndex = INITIAL_INDEX
            currentIndex = INITIAL_INDEX

            rebuildDots()
            return
        } else {
            // Disable again the previous one
            dots[activeDotIndex] = DotState(DotSize.INACTIVE)
        }

        val oldFirstVisibleIndex = firstVisibleIndex
        // Despite its name, this is the page index of the last dot in the window. With 10 pages,
        // six dots and firstVisibleIndex 0 it is 5.
        val visibleDotsOnScreen = firstVisibleIndex + dots.size - 1

        // Near the end of the visible window
        if (newIndex >= visibleDotsOnScreen - 2) {
            // Keeps two pages of look-ahead. Moving from 3 to 4 gives a target of 6, so
            // firstVisibleIndex becomes 6 - 5 = 1. At index 8 the target 10 passes the last page
            // 9, so the window is pinned there at 9 - 5 = 4.
            val targetIndex = newIndex + 2

            // Shift the window when the view does not connect to the last page
            firstVisibleIndex =
                if (targetIndex >= amountOfPages - 1) {
                    amountOfPages - 1 - (dots.size - 1)
                } else {
                    targetIndex - (dots.size - 1)
                }
        }

        // Near the start of the visible window
        if (newIndex < firstVisibleIndex + 2) {
            // Keeps two pages behind the current one in view. At index 2 with firstVisibleIndex 3
            // the window moves to 0.
            val targetIndex = newIndex - 2

            // Shift the window to the first visible item if out of bounds
            firstVisibleIndex =
                if (targetIndex <= 0) {
                    0
                } else {
                    targetIndex
                }
        }

        // Calculate the pixel offset when the view is updated
        val addingDots = firstVisibleIndex > oldFirstVisibleIndex
        val removingDots = firstVisibleIndex < oldFirstVisibleIndex

        val smallDotSize = getDotSize(DotSize.SMALL)
        val dotSpacings = dotSpacing

        // When the window moved forward, the first dot is removed and the row starts shifted right
        // by one small dot plus a gap, sliding to 0. The method returns without calling updateDots
        // and leaves the list one dot shorter; OffsetAnimationEnd receives the view and 1.
        if (addingDots) {
            dots.removeAt(0)
            animationOffset = smallDotSize + dotSpacings
            animateOffset(animationOffset, 0, OffsetAnimationEnd(this, 1))
            return
        }

        // When the window moved back, the last dot is removed and the offset animates from 0 to
        // one small dot plus a gap, with OffsetAnimationEnd receiving 0.
        if (removingDots) {
            dots.removeAt(dots.lastIndex)
            animationOffset = 0
            animateOffset(animationOffset, smallDotSize + dotSpacings, OffsetAnimationEnd(this, 0))
            return
        }

        // No changes detected, an update will be sufficient
        updateDots()
    }

    /**
     * Example: currentIndex 4 and firstVisibleIndex 1 make dot 3 active. Edge rescaling writes the
     * two first and two last dots, so it needs at least two dots in the list.
     */
    fun updateDots() {
        activeDotIndex = currentIndex - firstVisibleIndex

        // Normal update is only needed when there are more pages than the allowed max
        if (amountOfPages > maxVisibleDots) {
            if (firstVisibleIndex > 0) {
                // Rescale when we are not at the start to give hints
                dots[0] = DotState(DotSize.SMALL)
                dots[1] = DotState(DotSize.MEDIUM)
            } else {
                dots[0] = DotState(DotSize.INACTIVE)
                dots[1] = DotState(DotSize.INACTIVE)
            }

            // Not at last page
            if (firstVisibleIndex + maxVisibleDots - 1 < amountOfPages - 1) {
                // Rescale when we are not at the end to give hints
                dots[dots.lastIndex] = DotState(DotSize.SMALL)
                dots[dots.lastIndex - 1] = DotState(DotSize.MEDIUM)
            } else {
                dots[dots.lastIndex] = DotState(DotSize.INACTIVE)
                dots[dots.lastIndex - 1] = DotState(DotSize.INACTIVE)
            }
        }

        // Activate the new current dot
        dots[activeDotIndex] = DotState(DotSize.ACTIVE)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var startX = animationOffset.toFloat()
        val centerY = height / 2f

        for (dot in dots) {
            val size = getDotSize(dot.size)
            // Only the ACTIVE dot uses the active paint. Every shrunken size uses the inactive
            // paint.
            val paint = if (dot.size == DotSize.ACTIVE) {
                activePaint
            } else {
                inactivePaint
            }

            // Dots are centred vertically, and startX is each dot's left edge, so its centre lies
            // half a size to the right.
            canvas.drawCircle(
                startX + (size / 2),
                centerY,
                size / 2f,
                paint
            )

            startX += size + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = getDotSize(DotSize.ACTIVE)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // heightWanted holds the row's width, totalWidth, and is used for the width spec only.
        val heightWanted = totalWidth

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        setMeasuredDimension(
            when (widthMode) {
                MeasureSpec.EXACTLY -> widthSize

                MeasureSpec.AT_MOST -> {
                    // AT_MOST caps the wanted size. A row 89 px wide under a limit of 60 is
                    // measured as 60, and the same rule caps the height at the active dot size.
                    if (heightWanted > widthSize) {
                        widthSize
                    } else {
                        heightWanted
                    }
                }

                else -> heightWanted
            },

            when (heightMode) {
                MeasureSpec.EXACTLY -> heightSize
                MeasureSpec.AT_MOST -> {
                    if (maxHeight > heightSize) {
                        heightSize
                    } else {
                        maxHeight
                    }
                }
                else -> maxHeight
            },
        )
    }

    fun setAmountOfPages(amount: Int) {
        // Any new count restarts at the first page before the dots are rebuilt.
        amountOfPages = amount
        currentIndex = INITIAL_INDEX
        activeDotIndex = INITIAL_INDEX
        firstVisibleIndex = INITIAL_INDEX

        rebuildDots()
    }

    /**
     * Follows a pager: takes a new page count (resetting to the first page) only when it changed,
     * then moves the active dot to index.
     */
    fun updateDotsIndicator(amount: Int, index: Int) {
        if (amount != amountOfPages) setAmountOfPages(amount)
        // After a count change currentIndex is already 0, so an index of 0 returns early, and the
        // first dot stays active from rebuildDots.
        setCurrentIndex(index)
    }
}
