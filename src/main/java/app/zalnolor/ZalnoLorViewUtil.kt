package app.zalnolor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.util3.AppUiHelper

/** AppUiHelper.getDisplaySize, called on the injected helper the ZalnoLor screen holds. */
fun AppUiHelper.getDisplaySize(context: Context): IntArray = AppUiHelper.getDisplaySize(context)

/** AppUiHelper.showNoContentState, called on the injected helper the ZalnoLor screen holds. */
fun AppUiHelper.showNoContentState(constraintLayout: ConstraintLayout, type: String) =
    AppUiHelper.showNoContentState(constraintLayout, type)
