package at.apa.pdfwlclient.data.workmanager

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.download.IssueLoader
import app.audioplayer.WidgetUtils
import app.issues2.AppPreferences
import app.data.DataManager
import logging.AppLog

class StartAutomaticDeletionWorker(context: Context, params: WorkerParameters, val repository: DataManager,
                                   val preferences: AppPreferences, val issueRepository: IssueLoader)
    : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            AppLog.logger.info("AutomaticDeletion -> doWork()")

            // get number of stored issues
            val issueCount = repository.getDownloadedIssueCountSuspend()
            // get automatic deletion setting from user (days to keep issues)
            val keepedDays = preferences.getAutomaticDeletionDays()

            // do nothing when stored issues are lower or equal as "days to keep"
            if ((issueCount - keepedDays).toInt() <= 0) {
                AppLog.logger.info("AutomaticDeletion -> nothing do, there are not enough downloaded issues.")
            } else {

                // then delete the surplus of issues (issues not to keep)
                val toDeleteIssues = repository.getOverdueIssuesSuspend(((issueCount - keepedDays).toInt()))
                // A mutable copy is needed so the open issue can be taken out.
                val filteredList = toDeleteIssues.toMutableList()

                // check if there is any Issue opened at the moment and remove it from the list
                val checkOpenedIssue = preferences.prefs.getString("CURRENTLY_OPEN_ISSUE_ID", "")
                if (!checkOpenedIssue.isNullOrEmpty()) {
                    AppLog.logger.info(
                        "AutomaticDeletion -> Issue with id $checkOpenedIssue " +
                                "is currently opened. Removing from issue list for auto deletion"
                    )
                    // This removes only the first matching entry. When the open issue is overdue,
                    // this run deletes one fewer issue than the surplus.
                    filteredList.remove(
                        preferences.prefs.getString("CURRENTLY_OPEN_ISSUE_ID", "") ?: ""
                    )
                }

                AppLog.logger.info("AutomaticDeletion -> Trying to auto delete the following issues: ${filteredList}")

                // delete issues
                if (filteredList.isNotEmpty()) {
                    issueRepository.notifyIssueStatus(0L, filteredList)
                }

                AppLog.logger.info("AutomaticDeletion -> success")
            }
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                WidgetUtils.logWorkerStopped(this.getStopReason(), "AutomaticDeletion")
            }
        }

        // Both branches return success. Exceptions from the repository calls pass through the
        // finally block and are not turned into a result.
        return Result.success()
    }
}
