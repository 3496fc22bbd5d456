package at.apa.pdfwlclient.ui.appwidget.config

import android.view.View

/**
 * The cancel button of the widget configuration: closes [activity]. Its result stays the
 * RESULT_CANCELED set when it was created, so the launcher does not add the widget.
 */
class CancelWidgetConfigClickListener(private val activity: WidgetConfigActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
