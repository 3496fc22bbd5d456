package app.newsticker

import app.util3.AppUiHelper

/** AppUiHelper.dpToPx, called on the injected helper the news ticker holds. */
fun AppUiHelper.dpToPx(dp: Float): Int = AppUiHelper.dpToPx(dp)
