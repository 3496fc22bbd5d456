/*
 * Writes one integer value for one item id into the database: either a group priority through the
 * folder DAO or a podcast progress through the profile DAO. Each method opens its own Room
 * transaction.
 */
package app.data

import app.ui.animation.ActionDispatcher
import androidx.room.util.performSuspending
import dao.UpdateGroupPriorityQuery
import widget.model.NameCount
import logging.AppLog
import app.util3.AppUtils

class UpdateLoadableItemCoroutine(
    private val itemId: String,
    private val value: Int,
    private val manager: AppRepository
) {

    suspend fun updateGroupPriorityForLoadableItem() {
        AppUtils.logVerbose(
            AppLog.logger,
            "download -> DB -> updateGroupPriorityForLoadableItem groupId: $itemId, priority: $value"
        )
        val folderDao = manager.folderDao
        // Writable connection, run inside a transaction
        performSuspending(
            folderDao.database,
            false,
            true,
            UpdateGroupPriorityQuery(value, itemId, 0)
        )
    }

    suspend fun updatePodcastProgress() {

        AppUtils.logVerbose(AppLog.logger, "DB -> updatePodcastProgress guid: $itemId, progress: $value")
        val profileDao = manager.profileDao
        // This uses the same flags as the group priority write, writable and transactional, with
        // the guid and progress packed into a NameCount for the dispatcher.
        performSuspending(
            profileDao.database,
            false,
            true,
            ActionDispatcher(24, profileDao, NameCount(itemId, value))
        )
    }

}
