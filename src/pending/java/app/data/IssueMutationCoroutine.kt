/*
 * Sends backend calls keyed by a shortcut and a date, logging each call except the voucher one.
 */
package app.data

import app.model2.BookmarkListRegisterRequest
import logging.AppLog
import app.util3.AppUtils

class IssueMutationCoroutine(
    private val source: BackendRepository,
    private val shortcut: String,
    private val date: String
) {
    suspend fun consumeVoucherForIssue() = source.apiService.consumeVoucherForIssue(shortcut, date)
    suspend fun getIssueByMutationAndDate(): IssueSearchResult? {
        AppLog.logger.log("DataManager -> getIssueByMutationAndDate (" +
                "mutationShortcut=${shortcut}, date=${date})")
        return source.apiService.findIssueIdByMutationAndDate(shortcut, date)
    }
    /**
     * Here date is passed as the bookmark list id and shortcut goes into the request object, as
     * the log line also shows, and nothing is returned.
     */
    suspend fun unregisterDeviceForBookmarkList()  {
        val request = BookmarkListRegisterRequest(shortcut)
        AppUtils.logDebug(AppLog.logger,
            "DataManager -> unregisterDeviceForBookmarkList " + "(bookmarkListId=$date, request=$request)")
        source.apiService.deleteBookmarkList(date, request)
    }
}
