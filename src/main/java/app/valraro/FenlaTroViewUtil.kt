package app.valraro

import android.content.Context
import app.util3.AppUiHelper

/** AppUiHelper.getDisplaySize, called on the injected helper the FenlaTro screen holds. */
fun AppUiHelper.getDisplaySize(context: Context): IntArray = AppUiHelper.getDisplaySize(context)
