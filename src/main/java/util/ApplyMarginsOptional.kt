package util

import android.view.View
import app.util3.AppUtils

/**
 * Sets the view's top and bottom margins, in pixels; a null value leaves that margin as it is.
 * For example, `applyMarginsOptional(bottom = 144f)` only changes the bottom margin.
 */
fun View.applyMarginsOptional(top: Float? = null, bottom: Float? = null) =
    AppUtils.applyMarginsOptional(this, top, bottom)
