/*
 * Handles a push about an issue as background work. It reads the issue id, message, type and image
 * from the input data. If the issue is not yet marked as downloaded, it waits 30 seconds and asks
 * IssueOpener to open it, passing the message and image as metadata. The work succeeds after that
 * hand-off or when the issue is already downloaded. It fails when input is missing or the attempt
 * limit is reached. On Android 12 and later, the stop reason is logged in the finally block
 * whatever the outcome.
 */
package at.apa.pdfwlclient.data.workmanager

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.DataManager
import app.issue.IssueOpener
import app.issue.IssueOpenMetaData
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import logging.AppLog
import app.audioplayer.WidgetUtils

class BackgroundPushWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val pushRepository: IssueOpener,
    private val issueRepository: DataManager
) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        AppLog.logger.debug("Push -> BackgroundPushWorker doWork")

        try {
            val pushIssueId = inputData.getString("issueId") ?: ""
            val pushMessage = inputData.getString("pushMessage") ?: ""
            val pushType = inputData.getString("pushType")
            val pushIssueUrl = inputData.getString("pushImage") ?: ""

            // Message, id and type must all be non-empty. If any is missing, the work fails
            // without touching either repository.
            if (pushMessage.isNotEmpty() && pushIssueId.isNotEmpty() && !pushType.isNullOrEmpty()) {
                val isDownloadComplete = issueRepository.settingsRepository.loadItem(pushIssueId)
                if (!isDownloadComplete) {
                    val retryLimit = 5
                    // runAttemptCount starts at 0, so runs 0 to 4 proceed and any later run fails.
                    if (runAttemptCount < retryLimit) {
                        // If the work is cancelled during this suspension, the exception still
                        // passes through the finally block's logging.
                        delay(30.seconds)

                        val issueMetaData = IssueOpenMetaData(true, null, null, null, pushMessage, pushIssueUrl)
                        // The completion callback ignores its arguments, so success is returned
                        // whatever the opening produced.
                        pushRepository.openIssue2(pushIssueId, issueMetaData, null) { _, _, _ -> }

                        AppLog.logger.debug("Push -> BackgroundPushWorker Issue ($pushIssueId) done!")
                        return Result.success()
                    }

                    AppLog.logger.warning("Push -> BackgroundPushWorker Issue ($pushIssueId): too many failures, aborting")
                    return Result.failure()
                }

                AppLog.logger.warning("Push -> BackgroundPushWorker Issue ($pushIssueId): already downloaded -> stop")
                return Result.success()
            }

            return Result.failure()
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetUtils.logWorkerStopped(stopReason, "Push -> BackgroundPushWorker")
            }
        }
    }
}
