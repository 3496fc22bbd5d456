/*
 * Stores a new width and height for one issue by running an UpdateIssueSizeQuery through Room's
 * performSuspending on the user DAO's database.
 */
package app.data

import androidx.room.util.performSuspending
import dao.UpdateIssueSizeQuery
import logging.AppLog
import app.util3.AppUtils

class UpdateIssueSizeCoroutine(
    private val issueId: String,
    private val width: Double,
    private val height: Double,
    private val repository: AppRepository
) {
    /**
     * The query receives height before width, the reverse of this class's constructor order.
     */
    suspend fun updateIssueWidthAndHeight() {
        AppUtils.logVerbose(
            AppLog.logger,
            "DB -> updateIssueWidthAndHeight issueId: $issueId, width: $width, height: $height"
        )
        // Writable connection, run inside a transaction
        performSuspending(
            repository.userDao.database,
            false,
            true,
            UpdateIssueSizeQuery(height, width, issueId)
        )
    }
}
