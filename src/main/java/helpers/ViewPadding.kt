package helpers

import android.view.View
import app.util3.AppUtils

/** Sets the top and bottom padding in px; a null leaves that side as it is. */
fun View.setVerticalPadding(top: Float?, bottom: Float?) = AppUtils.setPaddings(this, top = top, bottom = bottom)
