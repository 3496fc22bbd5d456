/*
 * Pairs a clicked widget view with its paid content type.
 */
package app.dashboard

import app.dashboard.widget.WidgetView

data class ClickedWidgetWithPaidContentType(
    val clickedWidget: WidgetView,
    val paidContentType: String,
)
