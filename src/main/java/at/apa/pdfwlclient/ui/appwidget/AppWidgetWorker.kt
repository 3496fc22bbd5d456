/*
 * Runs as a WorkManager coroutine job that logs its start, calls updateAllWidgets on the injected
 * NewsWidgetUpdater and reports success once that call returns.
 */
package at.apa.pdfwlclient.ui.appwidget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import timber.log.Timber
import app.reader.NewsWidgetUpdater

class AppWidgetWorker(
    context: Context,
    params: WorkerParameters,
    val work: NewsWidgetUpdater,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        Timber.Forest.d("WidgetWorker -> starting work...")
        work.updateAllWidgets()
        return Result.success()
    }
}
