/*
 * Tints the progress bar once, when it is built. The colour is the theme's colorAccent unless the
 * view's attribute 0 supplies one. The tint goes only on the drawable of the mode in use at that
 * moment, indeterminate or determinate.
 */
package at.apa.pdfwlclient.views

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ProgressBar
import at.apa.pdfwlclient.straubing_tagblatt.R

class TintedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
        var colorSolid = typedValue.data

        // With no attributes, the theme colour is used without reading the styleable.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TintedProgressBar,
                0,
                0
            )
            // In case the user has set a specific colour use it instead of the standard one
            if (typedArray.hasValue(0)) {
                colorSolid = typedArray.getColor(
                    0,
                    colorSolid
                )
            }

            typedArray.recycle()
        }

        // A later change to the indeterminate flag is not re-tinted, because this check runs only
        // in init.
        if (isIndeterminate) {
            // mutate gives this view its own drawable state, so the colour filter does not spread
            // to other bars sharing the same drawable.
            indeterminateDrawable.mutate().colorFilter =
                BlendModeColorFilter(colorSolid, BlendMode.SRC_ATOP)
        } else {
            progressDrawable.mutate().colorFilter = BlendModeColorFilter(colorSolid, BlendMode.SRC_ATOP)
        }
    }
}
