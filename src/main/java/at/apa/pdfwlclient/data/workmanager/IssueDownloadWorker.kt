/*
 * Resumes the download of one issue in the background. It reads the issue id from the input data,
 * waits two seconds, hands the id to the issue loader, and reports success once that call returns.
 * It logs the stop reason on every exit.
 */
package at.apa.pdfwlclient.data.workmanager

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download.IssueLoader
import app.audioplayer.WidgetUtils
import kotlinx.coroutines.delay
import logging.AppLog
import kotlin.time.Duration.Companion.seconds

class IssueDownloadWorker(context: Context, params: WorkerParameters, val issueLoader: IssueLoader) :
    CoroutineWorker(context, params) {

    override suspend  fun doWork(): Result {
        AppLog.logger.info("download -> IssueLoader -> IssueDownloadWorker -> doWork")

        try {
            val issueId = inputData.getString("issueId")
                ?: return Result.failure()

            // runAttemptCount starts at 0, so the loader is called only on attempts 0 and 1. From
            // count 2 onward the work fails without calling it.
            if (runAttemptCount < 2) {
                delay(2.seconds)
                issueLoader.resumeDownloadFromIssueDownloadWorker(issueId)
            } else {
                AppLog.logger.warning("download -> IssueLoader -> IssueDownloadWorker -> Issue ($issueId): too many failures, aborting")
                return Result.failure()
            }

            AppLog.logger.info("download -> IssueLoader -> IssueDownloadWorker -> Issue ($issueId) done!")
            return Result.success()
        } finally {
            // The finally block runs on every return, including the early failures. getStopReason
            // needs API level 31 (S), hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetUtils.logWorkerStopped(this.getStopReason(), "IssueDownloadWorker")
            }
        }

    }

}
