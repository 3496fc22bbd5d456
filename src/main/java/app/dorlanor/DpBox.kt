package app.dorlanor

import androidx.compose.ui.unit.Dp

/** Wraps a dp value as a boxed Dp, for Java code that can't call Dp's constructor. */
fun boxDp(value: Float): Any = Dp(value)
