/*
 * Wraps backend API calls that need only one string, the key, which each method reads as something
 * different, such as an issue id, a bookmark list id or a mutation shortcut. Every method except
 * consumeVoucher logs its call before delegating. All of them return the API result unchanged, and
 * nothing here catches errors, so service failures reach the caller.
 */
package app.data

import app.model2.BookmarkListRegisterRequest
import logging.AppLog

class DataManagerSuspendCall(
    private val source: BackendRepository,
    private val key: String
) {
    /**
     * Unlike the other calls, this one writes no log line.
     */
    suspend fun consumeVoucher() = source.apiService.consumeVoucher(key)
    suspend fun getApplicationSettings() : AppSettingsWrapper {
        AppLog.logger.log("DataManager -> getApplicationSettings")
        return source.apiService.getApplicationSettings(key)
    }
        suspend fun getBookmarkListChangeTime() : Long {
        AppLog.logger.log("DataManager -> getBookmarkListChangeTime (bookmarkListId=$key)")
        return source.apiService.getBookmarkChangeTime(key)
    }
    suspend fun getDashboardWidgetConfigByKey() : DashboardConfig {

        AppLog.logger.log("DataManager -> getDashboardWidgetConfigByKey")
        return source.apiService.getDashboardWidgetConfigByKey(key)
    }
    suspend fun getIssueById(): Issue {
        AppLog.logger.log("DataManager -> getIssueById (issueId=$key)")
        return source.apiService.getIssue(key)
    }
    suspend fun getCalviTraRowConfigByKey() : CalviTraRowConfig {
        AppLog.logger.log("DataManager -> getCalviTraRowConfigByKey")
        return source.apiService.getCalvitraRowConfigByKey(key)
    }
    suspend fun getPaymentProductsForMutation(): ProductsForResource {
        AppLog.logger.log("DataManager -> getPaymentProductsForMutation mutationShortcut: $key")
        return source.apiService.getPaymentProductsByPlatformAndMutation(key)
    }
    suspend fun getPreviousIssueIds(): Map<String, Issue> {
        AppLog.logger.log("DataManager -> getPreviousIssueIds (issueId=$key)")
        return source.apiService.getPreviousIssueIds(key)
    }
    suspend fun getSubIssuesById() : Map<Image, Issue> {
        AppLog.logger.log("DataManager -> getSubIssuesById (issueId=$key)")
        return source.apiService.getSubissues(key)
    }
    /**
     * The key is wrapped in a BookmarkListRegisterRequest, and that request object is what gets
     * logged.
     */
    suspend fun registerDeviceForBookmarkList() : BookmarkList {
        val request = BookmarkListRegisterRequest(key)

        AppLog.logger.log("DataManager -> registerDeviceForBookmarkList request=$request")
        return source.apiService.createBookmarkList(request)
    }
    /**
     * run returns its last expression, so the result type is whatever toggleIssueActiveStatus
     * returns.
     */
    suspend fun toggleIssueStatus() = run {
        AppLog.logger.log("DataManager -> toggleIssueStatus ($key)")
        source.apiService.toggleIssueActiveStatus(key)
    }
}
