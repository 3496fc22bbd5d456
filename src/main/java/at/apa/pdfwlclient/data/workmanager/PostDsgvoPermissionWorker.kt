/*
 * Sends one privacy-permission choice to the server from background work. The permission name and
 * its granted flag come from the input data and become a DsgvoPermission, which the repository
 * posts. A failed post returns retry, so WorkManager reruns the worker until it succeeds or the
 * attempt limit ends it with failure. A missing name fails at once without posting.
 */
package at.apa.pdfwlclient.data.workmanager

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.audioplayer.WidgetUtils
import app.data.DataManager
import app.util3.AppUtils
import logging.AppLog
import app.model2.DsgvoPermission
import app.bookmark.ApiException2
import app.bookmark.ErrorResult

class PostDsgvoPermissionWorker (context: Context, params: WorkerParameters, val repository: DataManager):
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            AppUtils.logDebug(AppLog.logger, "Stats -> PostDsgvoPermissionWorker doWork")

            val permission = inputData.getString("permission")
            if (permission.isNullOrEmpty()) {
                AppUtils.logInfo(AppLog.logger, "Stats -> PostDsgvoPermissionWorker -> Permission name is not set")
                return Result.failure()
            }
            // The value is read from the raw map with a safe cast, so a missing key or a
            // non-Boolean value counts as not granted.
            val isGranted = inputData.keyValueMap["isgranted"] as? Boolean ?: false
            val dsgvoPermission = DsgvoPermission(permission, isGranted)

            AppUtils.logDebug(
                AppLog.logger, "Stats -> PostDsgvoPermissionWorker onRunJob dsgvoPermission="
                        + dsgvoPermission
            )

            // This check comes after input validation but before the post. Counts 0 to 74 each try
            // the post, up to 75 tries in all, and count 75 ends the work instead of another
            // retry.
            if (runAttemptCount >= 75) {
                AppUtils.logInfo(AppLog.logger, "Stats -> PostDsgvoPermissionWorker too many failures, aborting")
                return Result.failure()
            }

            val permissionResult = repository.postDsgvoPermissionSuspended(dsgvoPermission)

            if (permissionResult is ErrorResult) {
                val exception = permissionResult.exception
                // Only ApiException2 is turned into a readable message by the app context. Any
                // other exception is logged with an empty message.
                val message = if (exception is ApiException2) repository.appContext.getErrorMessage(exception) else ""
                AppLog.logger.error("Stats -> PostDsgvoPermissionWorker -> Error while sending permission to server: " +
                        message)
                // Retry hands rescheduling to WorkManager, and each rerun raises runAttemptCount
                // toward the limit above.
                return Result.retry()
            }

            return Result.success()
        } finally {
            // getStopReason exists only from API level 31 (S). The finally block logs it on
            // success, failure and retry alike.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetUtils.logWorkerStopped(this.getStopReason(), "Stats -> PostDsgvoPermissionWorker")
            }
        }
    }
}
