/*
 * Sets one boolean flag on a single row, either pausing a content group or bookmarking a news
 * item, through a FlagQuery run as a writable transaction on the owning DAO's database.
 */
package app.data

import app.data.dao.FlagQuery
import app.util3.AppUtils
import androidx.room.util.performSuspending
import logging.AppLog

object SetFlagCoroutine {

    suspend fun pauseContentGroup(contentGroupId : String?, pause : Boolean, arg: AppRepository): Unit {
        AppUtils.logVerbose(AppLog.logger, "download -> DB -> pauseContentGroup groupId: $contentGroupId, pause: $pause"
        )
        // FlagQuery gets a kind number, the row id and the new value, and a null id is passed on
        // unchanged.
        performSuspending(arg.contentGroupDao.db, false, true, FlagQuery(0, contentGroupId, pause))
    }

    suspend fun updateNewsItemIsBookmarked(newsItemId : String?, isBookmarked : Boolean, arg: AppRepository): Unit {
        AppUtils.logVerbose(AppLog.logger, "DB -> updateNewsItemIsBookmarked newsItemId: $newsItemId, bookmarked: $isBookmarked")
        performSuspending(arg.newsItemDao.db, false, true, FlagQuery(1, newsItemId, isBookmarked))
    }
}
