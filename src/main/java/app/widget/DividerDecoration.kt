/*
 * Reserves a gap under each list item except the last and paints the divider into it.
 * getItemOffsets and onDraw use the same test (adapter position below itemCount minus one), so the
 * painted strip lands in the reserved gap.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] below every item of a vertical list except the last one. The divider starts
 * as the theme's android:listDivider; callers may set another drawable.
 */
class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    var divider: Drawable

    init {
        val attributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        // A transparent fallback applies when the theme defines no list divider.
        divider = attributes.getDrawable(0) ?: ColorDrawable(Color.TRANSPARENT)
        attributes.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a gap, while position 4 and NO_POSITION get none.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            // A ColorDrawable reports an intrinsic height of -1, which is clamped to 0, so it
            // reserves no space.
            outRect.set(0, 0, 0, divider.intrinsicHeight.coerceAtLeast(0))
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adding translationY keeps the divider attached to items while they animate.
            val top = child.bottom + params.bottomMargin + Math.round(child.translationY)
            divider.setBounds(left, top, right, top + divider.intrinsicHeight.coerceAtLeast(0))
            divider.draw(canvas)
        }
    }
}
