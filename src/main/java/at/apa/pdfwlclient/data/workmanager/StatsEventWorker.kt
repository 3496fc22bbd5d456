/*
 * Posts one statistics event to the server from background work. The event type and the issue id
 * come from the input data and form a StatsEvent, which the repository posts. An error result asks
 * WorkManager to retry until the attempt limit turns it into failure. Missing input fails at once,
 * and the stop reason is logged on every exit.
 */
package at.apa.pdfwlclient.data.workmanager

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.audioplayer.WidgetUtils
import app.data.DataManager
import logging.AppLog
import app.model2.StatsEvent
import app.bookmark.ApiException2
import app.bookmark.ErrorResult

class StatsEventWorker(context: Context, params: WorkerParameters, val repository: DataManager) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            val eventType = inputData.getString("eventType")
            // The issue id read here becomes the event's value, passed as the first argument to
            // StatsEvent.
            val eventValue = inputData.getString("issueId")
            AppLog.logger.info(
                "StatsEventWorker doWork with event type = " +
                        eventType + ", issue id = " + eventValue
            )

            // Both values are logged before this check, so a run that fails on missing input still
            // records what arrived, possibly null.
            if (eventValue.isNullOrEmpty()) return Result.failure()
            if (eventType.isNullOrEmpty()) return Result.failure()

            val statsEvent = StatsEvent(eventValue, eventType)
            AppLog.logger.info("StatsEventWorker doWork StatsEvent=" + statsEvent)

            // Attempts 0 to 74 may post. Attempt 75 stops the retry chain with failure.
            if (runAttemptCount >= 75) {
                AppLog.logger.warning("StatsEventWorker too many failures, aborting")
                return Result.failure()
            }

            val statsResult = repository.postEventStatsSuspended(statsEvent)
            if (statsResult is ErrorResult) {
                val exception = statsResult.exception
                // Only ApiException2 yields a message from the app context. Any other error logs
                // an empty one.
                val message = if (exception is ApiException2) repository.appContext.getErrorMessage(exception) else ""
                AppLog.logger.error(
                    "Error while sending statistic to server: " +
                            message
                )
                // Retry makes WorkManager schedule another run, which raises runAttemptCount.
                return Result.retry()
            }

            return Result.success()
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetUtils.logWorkerStopped(this.getStopReason(), "StatsEventWorker")
            }
        }
    }
}
