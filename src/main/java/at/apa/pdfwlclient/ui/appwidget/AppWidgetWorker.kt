package at.apa.pdfwlclient.ui.appwidget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import na.u_2
import ss.d_2
import app.reader.NewsWidgetUpdater

class AppWidgetWorker(
    context: Context,
    params: WorkerParameters,
    val work: NewsWidgetUpdater,
) : CoroutineWorker(context, params) {
    /**
     * An exception from updateAllWidgets propagates out of doWork; the returned result does not
     * depend on the update.
     */
    override suspend fun doWork(): Result {
        d_2.a.a("WidgetWorker -> starting work...")
        work.updateAllWidgets()
        return u_2.a()
    }
}
