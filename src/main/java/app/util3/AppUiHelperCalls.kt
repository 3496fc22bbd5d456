package app.util3

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/*
 * AppUiHelper's static helpers, callable on the injected helper instance that the screens hold
 * (Kotlin reaches a Java static only through the class). Each hands on to the static of its name.
 */

fun AppUiHelper.dpToPx(dp: Float): Int = AppUiHelper.dpToPx(dp)

fun AppUiHelper.getDisplaySize(context: Context): IntArray = AppUiHelper.getDisplaySize(context)

fun AppUiHelper.focusAfterDelay(view: View) = AppUiHelper.focusAfterDelay(view)

fun AppUiHelper.showNoContentState(constraintLayout: ConstraintLayout, type: String) =
    AppUiHelper.showNoContentState(constraintLayout, type)
