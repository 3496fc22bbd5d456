/*
 * Wraps a dashboard widget in a card. Construction reads the widget's name and type from the
 * view's XML attributes into a WidgetConfig. Every WidgetView that is later added as a child is
 * bound to that config.
 */
package at.apa.pdfwlclient.ui.main.dashboard.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import widget.model.WidgetConfig
import app.dashboard.widget.WidgetType
import app.dashboard.widget.WidgetView
import logging.AppLog
import ui.theme.ThemeStyleables

class WidgetWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

	lateinit var widget: WidgetConfig

	init {
		val styledAttributes =
			context.theme.obtainStyledAttributes(attrs, ThemeStyleables.themeAttrsD, 0, 0)
		try {
			// Index 16: widget name, index 26: widget type
			val name = styledAttributes.getString(16)?.trim() ?: ""
			val widgetType =
				WidgetType.fromValue(styledAttributes.getInt(26, -1))
			widget = WidgetConfig(name, widgetType)
			// Further attributes are applied from the same TypedArray after the config exists, so
			// the array must stay unrecycled until this call returns.
			widget.applyAttributes(context, widgetType, styledAttributes)
		} catch (ex: Exception) {
			// The name is read only when the config was assigned, because the failure may come
			// before that assignment.
			AppLog.logger.error("WidgetWrapperView (${if (::widget.isInitialized) widget.name else ""}) -> Exception: ${ex.message}")
		} finally {
			styledAttributes.recycle()
		}
	}

	override fun onViewAdded(child: View) {
		super.onViewAdded(child)

		if (child is WidgetView) {
			child.bindWidget(widget)
		}
	}
}
