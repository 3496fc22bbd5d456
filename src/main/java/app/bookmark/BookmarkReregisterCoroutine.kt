/*
 * Two suspend follow-ups after a bookmark list has been re-registered, both handing the work to
 * BookmarkHelper. One wraps the saved list's change time in a response and runs
 * handleServerChangeTime inside the helper's scope. The other reloads the bookmarks from the
 * database and starts a sync.
 */
package app.bookmark

import logging.AppLog
import app.model2.BookmarkList
import app.model2.BookmarkListChangeTimeResponse

class BookmarkReregisterCoroutine(
    private val presenter: BookmarkHelper,
) {
    suspend fun reregisterChangeTime(savedIssue: BookmarkList) {
        AppLog.logger.info("BookmarkHelper -> Re-register successful: $savedIssue")

        with(presenter) {
            BookmarkListChangeTimeResponse(
                savedIssue.changeTime
            ).handleServerChangeTime()
        }
    }

    suspend fun reregisterFromDatabase(savedIssue: BookmarkList) {
        AppLog.logger.info("BookmarkHelper -> Re-register successful: $savedIssue")

        presenter.getBookmarksFromDatabaseAndStartSync()
    }
}
