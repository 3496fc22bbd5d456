/*
 * Runs one bookmark action chosen by caseIndex against the fragment's bookmarkHelper,
 * preferencesHelper or bookmarksPresenter, so one job class serves several suspend tasks. Cases 1
 * and 2 pass the subscription number from the preferences helper to register or unregister. Any
 * index above 3 runs startBookmarkSync, which compares the stored local and server change times.
 * Depending on that comparison, it either starts a sync from the database at once or first fetches
 * the server change time.
 */
package app.reader.ui

import app.event.EventBus
import app.event.ReaderEvent
import app.issues2.AppPreferences
import app.util3.DateUtil
import logging.AppLog

class BookmarkSyncJob(private val fragment: BookmarksFragment, private val caseIndex: Int) {
    public suspend fun run() {
        when (this.caseIndex) {
            0 -> fragment.bookmarkHelper.getBookmarksChangeTime()
            1 -> {
                val helper = fragment.bookmarkHelper
                val aboNummer = fragment.preferencesHelper.aboNummer
                // The callback posts ReaderEvent on the EventBus once the helper invokes it; when
                // that happens is up to registerBookmarkDevice.
                helper.registerBookmarkDevice(aboNummer) { EventBus.post(ReaderEvent) }
            }

            2 -> {
                val helper = fragment.bookmarkHelper
                val aboNummer = fragment.preferencesHelper.aboNummer
                helper.unregisterBookmarkList(aboNummer)
            }

            3 -> fragment.bookmarksPresenter.loadLocalBookmarks(false)
            else -> startBookmarkSync()
        }
    }

    private suspend fun startBookmarkSync() {
        val helper = fragment.bookmarkHelper
        val preferenceHelper: AppPreferences = helper.preferences
        val dateHelper: DateUtil = helper.dateHelper
        // The syncing flag guards against overlapping runs: a call made while it is true only logs
        // and returns. It is set before the enabled check below, so that check also runs under the
        // flag.
        if (helper.syncing) {
            AppLog.warn("BookmarkHelper -> Sync aborted... already syncing...")
            return
        }
        AppLog.debug("BookmarkHelper -> startBookmarkSync")
        helper.syncing = true
        // When sync is off or no list id is stored, the flag is cleared again so a later call is
        // not turned away.
        if (!helper.isBookmarkSyncEnabled() || helper.isBookmarksListIdEmpty()) {
            helper.syncing = false
            return
        }
        // With no stored server change time the code skips straight to the direct sync at the end
        // of the method.
        if (preferenceHelper.bookmarksServerChangeTime.length != 0) {
            if (preferenceHelper.bookmarksServerChangeTime.length > 0) {
                var string: String =
                    preferenceHelper.prefs.getString("BOOKMARKS_LOCAL_CHANGETIME", "") ?: ""

                AppLog.debug("BookmarkSync -> getBookmarksLocalChangeTime sharedPreference==$string")


                if (string.length > 0) {
                    string =
                        preferenceHelper.prefs.getString("BOOKMARKS_LOCAL_CHANGETIME", "") ?: ""


                    AppLog.debug("BookmarkSync -> getBookmarksLocalChangeTime sharedPreference==$string")

                    val localChangeTime = dateHelper.parseIsoDateTime(string)
                    val serverChangeTime =
                        dateHelper.parseIsoDateTime(preferenceHelper.bookmarksServerChangeTime)


                    AppLog.debug("BookmarkHelper -> localChangeTime=$localChangeTime, savedServerChangeTime=$serverChangeTime")


                    // Example: a local change made after the saved server time means local edits
                    // are newer, so they are synced straight from the database. Equal times are
                    // not after, so they fall through to fetching the server change time.
                    if (localChangeTime.isAfter(serverChangeTime)) {


                        AppLog.debug("BookmarkHelper -> localChangeTime is newer than serverChangeTime --> startSyncDirectly")
                        helper.getBookmarksFromDatabaseAndStartSync2()
                        return
                    } else {

                        AppLog.debug("BookmarkHelper -> localChangeTime is older than serverChangeTime) --> do not startSyncDirectly")


                    }

                }

            }
            // Reached when the local time is missing or not newer. This method does not clear the
            // syncing flag on this path or on either direct sync call.
            helper.getBookmarksChangeTime()
            return
        }

        AppLog.debug("BookmarkHelper -> getBookmarksServerChangeTime isEmpty --> startSyncDirectly")

        helper.getBookmarksFromDatabaseAndStartSync2()
    }
}
