/*
 * Acts as the presenter for BookmarksFragment. Each suspend method first calls checkViewAttached,
 * does its data or network work on the caller's coroutine, and switches to Dispatchers.Main for
 * every step that touches the view. fetchBookmarkIssue loads one issue and then opens a sheet for
 * it or reports the error. loadLocalBookmarks reads the stored bookmarks, marks which issues are
 * available, sorts them and passes them to the list. deleteBookmarks removes bookmarks on the
 * server and records the local change time.
 */
package app.reader.ui

import app.data.runWithDispatcher
import app.bookmark.BookmarkHelper
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import util.Messages
import app.dashboard.SuspendTask
import app.data.DataManager
import app.data.DbActionRunner
import app.issues2.AppPreferences
import logging.AppLog
import app.model2.IssueResponse as Issue
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import sorting.ItemDateComparator
import widget.model.Bookmark
import java.time.ZonedDateTime

class BookmarksRepository(
    private val client: DataManager,
    private val preferenceHelper: DateUtil,
    private val preferencesHelper: AppPreferences,
    private val bookmarkHelper: BookmarkHelper
) : BasePresenter<BookmarksFragment>() {

    /**
     * At most one result branch runs; a result that is neither SuccessResult nor ErrorResult
     * leaves only the first view action done.
     */
    suspend fun fetchBookmarkIssue(issueId: String, bookmark: Bookmark) {
        checkViewAttached()

        val action = BookmarksViewAction(this, null, 2)
        withContext(Dispatchers.Main, action)

        val call = suspend { client.apiService.getIssue(issueId) }
        val runSuspended = client.runSuspended(call)

        if (runSuspended is SuccessResult) {
            // This is a checked cast, so data that is not an Issue throws ClassCastException here.
            val issue = runSuspended.data as Issue
            AppUtils.logDebug(AppLog.logger, "Bookmarks -> getIssueFromBackendById: $issue")
            withContext(
                Dispatchers.Main,
                OpenBookmarkIssueSheetAction(this, issue, bookmark)
            )
        }

        if (runSuspended is ErrorResult) {
            val exception = runSuspended.error
            val task = SuspendTask(exception, this, null, 11)
            withContext(Dispatchers.Main, task)
        }
    }

    /**
     * forceRefresh skips the first main-thread view action and is passed on to
     * UpdateListSuspendLambda.
     */
    suspend fun loadLocalBookmarks(forceRefresh: Boolean): Any? {
        AppLog.logger.info("Bookmarks -> loadLocalBookmarks")
        checkViewAttached()

        if (!forceRefresh) {
            val action = BookmarksViewAction(this, null, 3)
            withContext(Dispatchers.Main, action)
        }

        val settingsRepository = client.settingsRepository
        val activeBookmarks =
            settingsRepository.runWithDispatcher(DbActionRunner(settingsRepository, null, 3)) as List<Bookmark>
        // Copied so it can be sorted in place. The copy shares its Bookmark objects with the
        // database result, so the availability flags set below change those same objects.
        val originalBookmarks = ArrayList(activeBookmarks)
        for (bookmark in originalBookmarks) {
            // Whether the bookmark's issue is on the phone; one without an issue id is passed as an empty string.
            val identifier = bookmark.issueId ?: ""
            val issueAvailable = settingsRepository.isIssueAvailable(identifier)
            bookmark.isIssueAvailable = issueAvailable
        }

        // If the comparator throws, the error is logged and loading continues with whatever order
        // sortWith left behind.
        try {
            AppUtils.logDebug(AppLog.logger, "Bookmarks -> Bookmarks sorting")
            originalBookmarks.sortWith(ItemDateComparator(preferenceHelper, 0))
        } catch (exception: Exception) {
            AppLog.logger.error(
                "Bookmarks -> Exception while sorting bookmarkList: " + exception.message
            )
        }

        AppUtils.logDebug(
            AppLog.logger,
            "Bookmarks -> loadLocalBookmarks bookmarkList=$originalBookmarks"
        )

        return withContext(
            Dispatchers.Main,
            UpdateListSuspendLambda(this, originalBookmarks, forceRefresh, null) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * newsItemId!! throws for a bookmark without one. The loop then stops after the earlier items
     * were already removed, and neither the change time nor the final view action runs.
     * postBookmarkEvent runs only for bookmarks that have a serverId.
     */
    suspend fun deleteBookmarks(bookmarks: ArrayList<Bookmark>): Any? {
        AppLog.logger.info("Bookmarks -> deleteBookmarks")
        checkViewAttached()

        val action = BookmarksViewAction(this, null, 0)
        withContext(Dispatchers.Main, action)

        for (item in bookmarks) {
            bookmarkHelper.removeBookmarkOnServer(item.newsItemId!!)
            bookmarkHelper.updateServerBookmark(item.newsItemId!!, false)
            val serverId = item.serverId
            if (serverId != null) {
                bookmarkHelper.postBookmarkEvent(serverId, item.newsItemId!!, false)
            }
        }

        // The change time is stored as ISO text once per call, after all the server calls have
        // finished.
        val now = ZonedDateTime.now()
        val iso = preferenceHelper.isoFormatter
        val formatted = DateUtil.formatZonedDateTime(now, iso)

        Messages.putString(preferencesHelper.prefs, "BOOKMARKS_LOCAL_CHANGETIME", formatted)

        val run = BookmarksViewAction(this, null, 1)
        return withContext(Dispatchers.Main, run)
    }
}
