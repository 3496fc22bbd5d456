/*
 * Deletes issues given as an id array in the input data. Each id that has a settings entry is
 * deleted inside its own Room transaction. Ids without settings are skipped, and a missing or
 * empty array succeeds with nothing done. The attempt limit and Android 12 stop-reason logging
 * match the push worker.
 */
package at.apa.pdfwlclient.data.workmanager

import android.content.Context
import android.os.Build
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import at.apa.pdfwlclient.data.local.room.MpsRoomDb
import app.data.DataManager
import app.datamanager.deleteIssues
import logging.AppLog
import app.util3.FileHelper
import app.audioplayer.WidgetUtils

class DeleteIssuesWorker(
    context: Context,
    workerParams: WorkerParameters,
    val issueRepository: DataManager,
    val issueLocalStore: FileHelper
) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            AppLog.logger.debug("deleteIssues: DeleteIssuesWorker doWork")

            // A missing array becomes an empty list, which leads straight to success.
            val issueIdList = inputData.getStringArray("issueIdList")?.toList() ?: emptyList()

            val retryLimit = 75
            // runAttemptCount starts at 0, so runs 0 to 74 do the deletion work.
            if (runAttemptCount < retryLimit) {
                issueIdList.forEach { issueId ->
                    val settings = issueRepository.settingsRepository.findByKey(issueId)
                    if (settings != null) {
                        // With one transaction per issue, an exception rolls back only that
                        // issue's database changes. Issues deleted earlier stay deleted, and the
                        // exception leaves doWork.
                        MpsRoomDb.databaseFactory.getDatabase(applicationContext).withTransaction {
                            deleteIssues(this@DeleteIssuesWorker, settings)
                        }
                        AppLog.logger.debug("deleteIssues: finished $issueId")
                    }
                }

                AppLog.logger.debug("deleteIssues: Done issueIds=$issueIdList")
                return Result.success()
            }

            AppLog.logger.warning("deleteIssues: Too many failures, aborting")
            return Result.failure()
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetUtils.logWorkerStopped(stopReason, "deleteIssues: DeleteIssuesWorker")
            }
        }
    }
}
