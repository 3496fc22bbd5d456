package newswidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import at.apa.pdfwlclient.ui.appwidget.AppWidgetWorker

/**
 * The home screen's entry to the news widget ([NewsGlanceAppWidget]): each update the host sends
 * redraws the widgets and starts the [AppWidgetWorker], which loads each widget's channel.
 */
class NewsGlanceAppWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = NewsGlanceAppWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(AppWidgetWorker::class.java))
    }
}
