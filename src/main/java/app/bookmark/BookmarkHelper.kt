/*
 * Keeps bookmarks in step between the local database, saved preferences and the bookmark server. A
 * check usually starts at getBookmarksChangeTime, which fetches the server's change time.
 * handleServerChangeTime compares it with the saved one and, if needed, calls
 * getBookmarksFromDatabaseAndStartSync, which posts every local bookmark through
 * registerOrSyncBookmarkList and rewrites the database from the server's answer. A 404 from either
 * server call empties the saved list id and server change time, registers the device again and
 * repeats the step that failed. The shared state is bookmarksSyncNotFinished, which every ending
 * path clears, and fragment, which receives the UI updates and is dropped once a sync succeeds or
 * fails.
 */
package app.bookmark

import androidx.lifecycle.lifecycleScope
import app.data.DataManager
import app.issue2.NewsItem
import app.issues2.AppPreferences
import logging.AppLog
import app.model2.BookmarkItem
import app.model2.BookmarkList
import app.model2.BookmarkListChangeTimeResponse
import app.reader.ui.BookmarkSyncJob
import app.reader.ui.BookmarksFragment
import sorting.ItemDateComparator
import bb.StatsEvent
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import app.util3.DateUtil
import app.util3.debug
import app.util3.makeSnackbar
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.launch
import widget.model.Bookmark
import java.time.ZonedDateTime

class BookmarkHelper(
    private val repository: DataManager,
    private val preferencesHelper: AppPreferences,
    val dateHelper: DateUtil,
    private val eventBus: StatisticsManager
) {

    /**
     * Cleared on each early return and on each final success or failure below. The 404 path does
     * not clear it itself; it leaves that to the calls it retries.
     */
    var bookmarksSyncNotFinished = false
    /**
     * UI target for the results of a sync. The success and failure paths set it to null after
     * using it, so a later result does not touch that fragment again; the no-change path keeps it.
     */
    var fragment: BookmarksFragment? = null

    /** The preferences the sync state is kept in (the sync job reads the saved change times). */
    val preferences: AppPreferences
        get() = preferencesHelper

    /**
     * The sync job's name for [bookmarksSyncNotFinished]: it sets it when a sync starts; every
     * path here that ends a sync clears it.
     */
    var syncing: Boolean
        get() = bookmarksSyncNotFinished
        set(value) { bookmarksSyncNotFinished = value }

    /** The sync job's entry to [getBookmarksFromDatabaseAndStartSync]. */
    suspend fun getBookmarksFromDatabaseAndStartSync2() = getBookmarksFromDatabaseAndStartSync()

    /** Sets the bookmark flag of the news item ([setBookmarkFlag]). */
    suspend fun updateServerBookmark(newsItemId: String, isBookmarked: Boolean) = setBookmarkFlag(newsItemId, isBookmarked)


    /**
     * The list id is emptied first. registerBookmarkDevice only proceeds while
     * isBookmarksListIdEmpty is true, so the 404 handlers must call this before registering again.
     */
    suspend fun resetBookmarkState() {
        // 1. server listId fuer bookmark-listenregistrierung zuruecksetzen
        setBookmarksListId("")
        // 2. gespeicherte-servertime zurücksetzen
        setBookmarksServerChangeTime("")
        // 3. server-ids aller bookmarks entfernen
        removeServerIdsFromBookmarks()
    }

    /**
     * Removes the bookmark only through settingsRepository.removeServerBookmark; nothing else is
     * changed here.
     */
    suspend fun removeBookmarkOnServer(newsItemId: String) {
        /* * * * * * * * * * * * * * * * * * * * * *
         *   REMOVE ITEM FROM BOOKMARK-LIST
         * * * * * * * * * * * * * * * * * * * * * */
        // 0. Server-bookmark komplett entfernen (bookmark-id )
        repository.settingsRepository.removeServerBookmark(newsItemId)
    }

    /**
     * Entry point of a check. Without sync enabled or without a registered list id there is
     * nothing to compare, so it ends the sync at once.
     */
    suspend fun getBookmarksChangeTime() {
        AppLog.info("BookmarkHelper -> getBookmarksChangeTime")
        if (!isBookmarkSyncEnabled() || isBookmarksListIdEmpty()) {
            bookmarksSyncNotFinished = false
            return
        }
        val registeredBookmarkListId = preferencesHelper.getBookmarksListId()

        // The result is either SuccessResult or ErrorResult, and the when below handles both.
        val responseChangeTime = repository.getBookmarksChangeTime(registeredBookmarkListId)
        when(responseChangeTime) {
            is SuccessResult -> responseChangeTime.data.handleServerChangeTime()
            is ErrorResult -> responseChangeTime.handleServerChangeTimeError()
        }
    }

    /**
     * Builds the full local bookmark list and posts it. It uses the same guard as
     * getBookmarksChangeTime because handleServerChangeTime and the 404 retry can also reach it.
     */
    suspend fun getBookmarksFromDatabaseAndStartSync() {
        AppLog.info("BookmarkHelper -> getBookmarksFromDatabaseAndStartSync")
        if (!isBookmarkSyncEnabled() || isBookmarksListIdEmpty()) {
            bookmarksSyncNotFinished = false
            return
        }
        /* 2. then read locally saved bookmarks */
        val list = repository.settingsRepository.getAllBookmarks()
        // The size is logged before mapping; an empty list is still posted, and the server's
        // answer then decides the final content.
        AppLog.info("BookmarkHelper -> getBookmarksFromDatabaseAndStartSync list size=${list.size}")
        // 3. convert list-elements to bookmarkitems
        val bookmarkItems = list.map { item ->
            BookmarkItem(
                id = item.serverId,
                issueDate = item.issueDate?.let {
                    DateUtil.formatZonedDateTime(
                        DateUtil.parseZonedDate(it, dateHelper.databaseFormatter),
                        dateHelper.serverFormatter
                    )
                },
                issueId = (item.issueId)?.let { t -> Integer.parseInt(t)},
                issueRessort = item.chapterTitle,
                issueTitle = item.issueTitle,
                linkCount = item.addonLinkCount,
                newsItemId = Integer.parseInt(item.newsItemId),
                newsItemLead = item.newsItemLead,
                newsItemTitle = item.newsItemName,
                pageId = item.pageId?.let { id -> if (id.isNotEmpty()) Integer.parseInt(id) else null },
                slideshowCount = item.addonSlideshowCount,
                videoCount = item.addonVideoCount
            )
        }
        // 4. all data is prepared and will be posted to server as single bookmarklist
        val bookmarkList = BookmarkList(
            id = preferencesHelper.getBookmarksListId(),
            changeTime = preferencesHelper.getBookmarksServerChangeTime().ifEmpty{ "2000-01-01T00:00:00.000+0200" },
            bookmarkItems = bookmarkItems
        )
        // The list carries the saved server change time, or a fixed fallback timestamp when none
        // is saved yet.
        registerOrSyncBookmarkList(bookmarkList)
    }

    /**
     * Compares the server change time with the saved one and starts a sync if needed.
     */
    suspend fun BookmarkListChangeTimeResponse.handleServerChangeTime() {
        // Extension on the server response, so changeTime below refers to the response's value.
        AppLog.info("BookmarkHelper -> getBookmarksChangeTime: $this")
        /*  response without changetime: nothing to do  */
        if (this.changeTime.isNullOrEmpty()) {
            // A response without a change time gives nothing to compare, so the spinners stop and
            // the sync ends without posting.
            fragment?.apply {
                hideRefresh()
                hideLoading()
            }
            bookmarksSyncNotFinished = false
            return
        }
        // Length 0 means no server time has been saved yet, for example after resetBookmarkState
        // or after a sync whose answer had no change time. A full sync is then forced.
        when(preferencesHelper.getBookmarksServerChangeTime().length) {
            0 -> {
                AppLog.info("BookmarkHelper -> getBookmarksServerChangeTime().equals('') --> getBookmarksFromDatabaseAndStartSync()")
                getBookmarksFromDatabaseAndStartSync()
            }
            else -> {
                /* Check if resultServerChangeTime.isAfter(savedServerChangeTime) : */
                val savedServerChangeTime = dateHelper.parseIsoDateTime(preferencesHelper.getBookmarksServerChangeTime())
                val resultServerChangeTime = dateHelper.parseIsoDateTime(this.changeTime)
                AppLog.info("BookmarkHelper -> savedServerChangeTime=$savedServerChangeTime, resultServerChangeTime=$resultServerChangeTime")
                // The comparison is strict. With a saved time of 10:00 and a server time of 10:05,
                // a sync starts; with a server time of 10:00, none starts. A local change alone
                // therefore does not start a sync here.
                if (resultServerChangeTime.isAfter(savedServerChangeTime)) {
                    getBookmarksFromDatabaseAndStartSync()
                } else {
                    // * * * * *  NO SYNC NEEDED  * * * * *
                    AppLog.info("BookmarkHelper -> no sync started (after comparing getChangeTime)")
                    fragment?.apply {
                        hideRefresh()
                        // hideLoading runs 500 ms later in the fragment's lifecycleScope, so it is
                        // cancelled if that lifecycle ends first.
                        lifecycleScope.launch {
                            kotlinx.coroutines.delay(500); hideLoading()
                        }
                    }
                    bookmarksSyncNotFinished = false
                }
            }
        }
    }

    /**
     * Extension on the error result; t is its throwable. Only an ApiException2 carrying an HTTP
     * response can take the 404 branch.
     */
    private suspend fun ErrorResult<*>.handleServerChangeTimeError() {
        AppLog.error(t, "BookmarkHelper -> getBookmarksChangeTime error: "+t.message)
        val exception = t as? ApiException2
        /* 404: --> remove list-id and all serverids and REGISTER AGAIN! */
        if (exception?.response?.code() == 404) {
            // The callback ignores the registered list and runs the change-time check again. That
            // check then finds an empty saved server time and forces a full sync.
            resetBookmarkState()
            registerBookmarkDevice(preferencesHelper.getAboNummer()) { getBookmarksChangeTime() }
        } else {
            bookmarksSyncNotFinished = false
            fragment?.apply {
                hideRefresh()
                // Inside apply, the receiver is still the fragment, so requireView works after the
                // helper's reference has been dropped.
                bookmarkHelper.fragment = null
                makeSnackbar(requireView(), R.string.bookmarks_sync_notification_failure).show()
            }
        }
    }

    /**
     * Toggles the bookmark state of the news item and stores it locally.
     * @param bookmark
     */
    suspend fun setBookmarked(bookmark: NewsItem) {
        // Toggles the bookmark. Adding writes a new database row, while removing only goes through
        // removeBookmarkOnServer.
        val dbHelper = repository.settingsRepository
        // 1. if already bookmarked --> remove --> else-----> add!
        if (bookmark.isBookmarked) {
            // REMOVE
            bookmark.isBookmarked = false
            removeBookmarkOnServer(bookmark.id)
        } else {
            // ADD
            bookmark.isBookmarked = true
            // The arguments are positional. The add-on counts match types without case: add-ons of
            // type link, Video and video give a total of 3, links 1, slideshows 0 and videos 2.
            val bookmarkDb = Bookmark(
                bookmark.id, bookmark.title, bookmark.lead, bookmark.owningIssueId, null,
                null, null, bookmark.pageId, bookmark.pageNumber, null, null,
                bookmark.addOns.size, bookmark.addOns.count { it.type.equals("link", true) },
                bookmark.addOns.count { it.type.equals("slideshow", true) }, bookmark.addOns.count { it.type.equals("video", true) }
            )
            // add issue/section-ref
            val subIssue = dbHelper.findBy(bookmark.owningIssueId)?.subIssues?.firstOrNull()
            // Channel and publication date come only from the first sub-issue of the owning issue;
            // without one they stay null.
            if (subIssue != null) {
                bookmarkDb.channel = subIssue.issueName
                bookmarkDb.publicationDate = subIssue.issueDate?.let { DateUtil.formatLocalDate(it, dateHelper.databaseFormatter) }
            }
            val sectionId = bookmark.sectionId
            if (sectionId != null) {
                // Only the section's title is stored; the field stays null if the section is not
                // found.
                bookmarkDb.articleType = dbHelper.findSection(sectionId, bookmark.owningIssueId)?.title
            }
            // 2. add bookmark to database
            dbHelper.insertData(bookmarkDb)
        }
        // These are read after the toggle, so they hold the new state for the flag and the
        // analytics event.
        val newsItemId = bookmark.id
        val isBookmarked = bookmark.isBookmarked
        /* 3. update bookmark flag of the news item */
        setBookmarkFlag(newsItemId, isBookmarked)
        // The event uses bookmark.issueId, while the stored row used owningIssueId.
        postBookmarkEvent(bookmark.issueId, newsItemId, isBookmarked)
        /* 4. update local change-time */
        val currentTimeStampDate = ZonedDateTime.now()
        val currentTimeStamp = DateUtil.formatZonedDateTime(currentTimeStampDate, dateHelper.isoFormatter)
        // The local change time is stamped in ISO format on every toggle. This class writes it but
        // never reads it.
        setBookmarksLocalChangeTime(currentTimeStamp)
        AppLog.verbose("BookmarkHelper -> setBookmarked (issue: ${bookmark.issueId}, newsItemId: $newsItemId): isBookmarked: $isBookmarked")

    }

    /**
     * If no news item matches the id and issue, nothing is toggled.
     */
    suspend fun setBookmarkedFromDatabase(issueId: String, newsItemId: String) {
        // read the current state of the item and toggle its bookmark
        val bookMark: NewsItem? = repository.settingsRepository.getMessage(newsItemId, issueId)
        bookMark?.apply {
            setBookmarked(this)
        }
    }

    /**
     * ###############################################################
     * ##                REGISTER BOOKMARK DEVICE                    ##
     * ###############################################################
     */
    suspend fun registerBookmarkDevice(aboNummer: String, syncCallBack: suspend (BookmarkList) -> Unit) {
        // only register if there is no list id yet
        if (!isBookmarkSyncEnabled() || !isBookmarksListIdEmpty()) return

        // Reached only when sync is enabled and no list id is saved; a list id that is already
        // registered makes the method return without doing anything.
        val response = repository.registerBookmarkDevice(aboNummer)
        when(response) {
            is SuccessResult -> {
                val bookmarkList = response.data
                AppLog.debug("BookmarkHelper -> registerBookmarkDevice onSuccess: $bookmarkList")
                // A missing or empty id ends the sync, and the callback is not called.
                if (bookmarkList?.id.isNullOrEmpty()) bookmarksSyncNotFinished = false
                if (bookmarkList != null) {
                    bookmarkList.id?.let { listId ->
                        if (listId.isNotEmpty()) {
                            // The id is saved before the callback, so the retried sync passes its
                            // isBookmarksListIdEmpty guard.
                            setBookmarksListId(listId)
                            syncCallBack.invoke(bookmarkList)
                        }
                    }
                }
            }
            is ErrorResult -> {
                val t = response.t
                // A registration error ends the sync, and no retry follows.
                bookmarksSyncNotFinished = false
                AppLog.error(t, "BookmarkHelper -> registerBookmarkDevice error: "+t.message)
            }
        }
    }

    /**
     * Both the caller's bookmarkListId and the saved list id go to the server. Local state is
     * reset only on success; after an error it is left as it was.
     */
    suspend fun unregisterBookmarkList(bookmarkListId: String) {
        if (isBookmarksListIdEmpty()) return
        val listId = preferencesHelper.getBookmarksListId()
        // 1. jetzt den serverid zum entfernen verwenden (bookmarkListId)
        val response = repository.unregisterBookmarkList(bookmarkListId, listId)
        when(response) {
            is SuccessResult -> {
                AppLog.info("BookmarkHelper -> unRegisterBookmarkList onSuccess")
                resetBookmarkState()
            }
            is ErrorResult -> {
                val t = response.t
                AppLog.error(t, "BookmarkHelper -> unRegisterBookmarkDevice error: "+t.message)
            }
        }
    }

    /**
     * Despite the name, it calls removeBookmark for each stored bookmark's newsItemId.
     */
    suspend fun removeServerIdsFromBookmarks() {
        val dbHelper = repository.settingsRepository
        // 2. then read locally saved bookmarks
        val list = dbHelper.getAllBookmarks()
        // onEach is used only for iteration; its returned list is discarded.
        list.onEach { aBookmark ->
            // 0. Server-bookmark komplett entfernen (bookmark-id )
            dbHelper.removeBookmark(aBookmark.newsItemId)
        }
        AppLog.info("BookmarkHelper -> removeServerIdsFromBookmarks onSuccess")
    }


    /**
     * #############################################
     * START THE SYNC
     * SYNC BOOKMARKLIST ITEMS TO DATABASE
     * @param bookmarkList
     */
    suspend fun registerOrSyncBookmarkList(bookmarkList: BookmarkList) {
        // Posts the list and treats the server's answer as the full truth for the local bookmarks.
        AppLog.info("BookmarkHelper -> syncBookmarkListWithServer")
        if (!isBookmarkSyncEnabled() || isBookmarksListIdEmpty()) {
            bookmarksSyncNotFinished = false
            return
        }
        val dbHelper = repository.settingsRepository
        /* 1. post bookmarklist to server */
        val response = repository.syncBookmarkList(bookmarkList)
        // SuccessResult and ErrorResult are checked separately below; exactly one of them matches.
        if (response is SuccessResult) {
            val res = response.data
            AppLog.debug("BookmarkHelper -> syncBookmarkListWithServer: $res")
            // Local rows are cleared before the rewrite, so bookmarks missing from the server's
            // answer disappear locally.
            dbHelper.clearBookmarks()
            var bookmarks: Iterable<Bookmark> = emptyList()
            // A null change time is saved as "", which makes the next handleServerChangeTime force
            // a full sync.
            setBookmarksServerChangeTime(res.changeTime ?: "")
            // 2. server returns updated bookmarks - update each single item...
            val serverBookmarks = res.bookmarkItems
            if (serverBookmarks != null) {
                // Every returned item is first removed and its flag cleared, then re-inserted and
                // flagged below. Items without an issueId therefore end up unflagged.
                for (bookmarkItem in serverBookmarks) {
                    val bookmarkId = bookmarkItem.newsItemId.toString()
                    removeBookmarkOnServer(bookmarkId)
                    setBookmarkFlag(bookmarkId, false)
                }
                // The server items are mapped to database rows, with dates turned back into the
                // database format.
                val list = serverBookmarks.map { item ->
                    Bookmark(
                        item.newsItemId.toString(),
                        item.newsItemTitle,
                        item.newsItemLead,
                        item.issueId?.toString(),
                        item.issueTitle,
                        item.issueDate?.let {
                            DateUtil.formatZonedDateTime(
                                DateUtil.parseZonedDate(it, dateHelper.serverFormatter),
                                dateHelper.databaseFormatter
                            )
                        },
                        item.id,
                        item.pageId?.toString(),
                        null, null,
                        item.issueRessort,
                        null,
                        item.linkCount,
                        item.slideshowCount,
                        item.videoCount
                    )
                }
                // This list is also the one shown in the UI, including items skipped for the
                // database.
                bookmarks = ArrayList(list)
                // * * write every article with server-flags to database * *
                for (bookmark in bookmarks) {
                    val issueId = bookmark.issueId
                    // Items without an issueId are neither stored nor flagged.
                    if (issueId != null) {
                        // add to database...
                        dbHelper.insertData(bookmark)
                        setBookmarkFlag(bookmark.newsItemId, true)
                        // isIssueAvailable is set on the in-memory object after insertData, and
                        // the adapter uses that object.
                        bookmark.isIssueAvailable = dbHelper.isIssueAvailable(issueId)
                    }
                }
            }
            // Sorting uses ItemDateComparator with this helper's DateUtil.
            val sortedBookmarks = bookmarks.sortedWith(ItemDateComparator(dateHelper))
            // 3. update ui...
            fragment?.apply {
                AppLog.info("BookmarkSync -> * onSyncFinished")
                // The reference is dropped first, so only this result updates this fragment.
                bookmarkHelper.fragment = null
                hideLoading()
                hideRefresh()
                // Both branches call updateEmptyView; only a non-empty result replaces the adapter
                // items.
                if (!sortedBookmarks.isEmpty()) {
                    // reload data...
                    bookmarksAdapter.items = ArrayList(sortedBookmarks)
                    bookmarksAdapter.notifyDataSetChanged()
                    updateEmptyView()
                } else {
                    updateEmptyView()
                }
            }
            bookmarksSyncNotFinished = false
        }
        // Same handling as handleServerChangeTimeError, except that after a 404 the full upload is
        // retried instead of the change-time check.
        if (response is ErrorResult) {
            val t = response.t
            AppLog.error(t, "BookmarkHelper -> syncBookmarkListWithServer error: "+t.message)
            val exception = t as? ApiException2
            /* 404: --> remove list-id and all serverids and REGISTER AGAIN! */
            if (exception?.response?.code() == 404) {
                resetBookmarkState()
                registerBookmarkDevice(preferencesHelper.getAboNummer()) { getBookmarksFromDatabaseAndStartSync() }
            } else {
                bookmarksSyncNotFinished = false
                fragment?.apply {
                    hideRefresh()
                    bookmarkHelper.fragment = null
                    makeSnackbar(requireView(), R.string.bookmarks_sync_notification_failure).show()
                }
            }
        }
    }

    /**
     * ###########   H E L P E R   #############
     */
    suspend fun setBookmarkFlag(newsItemId: String?, isBookmarked: Boolean) {
        // Every bookmark flag change in this class goes through this method.
        repository.settingsRepository.setBookmarkFlag(newsItemId, isBookmarked)
    }

    private fun setBookmarksListId(listId: String) {
        // All three setters write a single string key with apply().
        preferencesHelper.prefs.edit().putString("BOOKMARKS_LIST_ID", listId).apply()
    }

    private fun setBookmarksServerChangeTime(serverChangeTime: String) {
        preferencesHelper.prefs.edit().putString("BOOKMARKS_SERVER_CHANGETIME", serverChangeTime).apply()
    }

    private fun setBookmarksLocalChangeTime(bookmarksLocalChangeTime: String) {
        preferencesHelper.prefs.edit().putString("BOOKMARKS_LOCAL_CHANGETIME", bookmarksLocalChangeTime).apply()
    }

    fun isBookmarkSyncEnabled(): Boolean {
        val prefs = preferencesHelper.prefs
        // A missing key counts as enabled, so sync is on until the user turns it off.
        if (prefs.getBoolean("BOOKMARKS_SYNC_ENABLED_BY_USER", true)) return true
        AppLog.info("BookmarkHelper -> Bookmark-Feature not enabled: preferencesHelper.isBookmarksEnabledByUser()=" + prefs.getBoolean("BOOKMARKS_SYNC_ENABLED_BY_USER", true))
        return false
    }

    fun isBookmarksListIdEmpty(): Boolean {
        // This reads through getBookmarksListId, while setBookmarksListId writes the raw key
        // directly.
        if (preferencesHelper.getBookmarksListId().isEmpty()) {
            AppLog.info("BookmarkHelper -> BookmarksListId is empty!")
            return true
        }
        return false
    }

    /**
     * ###########   S T A T I S T I C S   ###########
     */
    fun postBookmarkEvent(applicationLabel: String, id: String, isAdd: Boolean) {

        // isAdd chooses between the add and delete event types; the other fields are the same in
        // both.
        if (isAdd) {
            eventBus.sendEvent(AnalyticsEvent(
                eventType = StatsEvent.ArticleAddBookmark,
                issueId = applicationLabel,
                articleId = id))
        } else {
            eventBus.sendEvent(AnalyticsEvent(
                eventType = StatsEvent.ArticleDeleteBookmark,
                issueId = applicationLabel,
                articleId = id))
        }
    }



}
