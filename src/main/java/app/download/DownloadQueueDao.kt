package app.download

import androidx.room.util.performSuspending
import app.data.AppRepository
import app.data.UpdateLoadableItemCoroutine
import app.data.dao.FlagQuery
import app.errors.ContentGroupWithItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The download queue's reads and writes of the ContentGroup and LoadableItem tables, as the
 * IssueLoader calls them; each runs on [repository]'s database.
 */
class DownloadQueueDao(private val repository: AppRepository) {

    /** Every stored content group with its loadable items, to queue them again after a restart. */
    suspend fun getContentGroupsForReset(): List<ContentGroupWithItems> =
        withContext(Dispatchers.IO) { repository.errorDao.getAllContentGroupsWithLoadableItems() }

    /** The ids of every stored issue; a content group of an issue not among them is dropped. */
    suspend fun getIssueIdsForReset(): List<String> =
        performSuspending(repository.database, true, false) { connection ->
            val statement = connection.prepare("SELECT id FROM Issue")
            try {
                val ids = ArrayList<String>()
                while (statement.step()) {
                    ids.add(statement.getText(0))
                }
                ids
            } finally {
                statement.close()
            }
        }

    /** Deletes the content group with this id; its loadable items go with it. */
    suspend fun deleteItem(groupId: String) {
        repository.preferenceDao.deleteContentGroup(groupId)
    }

    /** Deletes the loadable items of the content group with this id. */
    suspend fun deleteDownloadFor(groupId: String) {
        performSuspending(repository.database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM LoadableItem WHERE groupId = ?")
            try {
                statement.bindText(1, groupId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Stores the content group and then its loadable items, replacing stored ones. */
    suspend fun runWithDispatcher(group: ContentGroupWithItems) {
        repository.saveContentGroup(group.entity)
        repository.saveLoadableItems(group.items)
    }

    /** Stores the downloaded size of one loadable item of a content group. */
    suspend fun updateLoadableItem(groupId: String, itemId: String, bytes: Long) {
        performSuspending(repository.database, false, true) { connection ->
            val statement = connection.prepare("UPDATE LoadableItem SET contentLength = ? WHERE groupId = ? AND itemId = ?")
            try {
                statement.bindLong(1, bytes)
                statement.bindText(2, groupId)
                statement.bindText(3, itemId)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /** Pauses (or resumes) every loadable item of the content group with this id. */
    suspend fun setPauseFlag(groupId: String, pause: Boolean) {
        performSuspending(repository.database, false, true, FlagQuery(0, groupId, pause))
    }

    /** Stores the queue priority of every loadable item of the content group with this id. */
    suspend fun updatePriority(groupId: String, priority: Int) {
        UpdateLoadableItemCoroutine(groupId, priority, repository).updateGroupPriorityForLoadableItem()
    }
}
