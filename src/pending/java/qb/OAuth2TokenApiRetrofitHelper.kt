/*
 * Wraps reads and deletes on the injected AppRepository's DAOs in suspend functions, so callers
 * can use the local database from any coroutine. Every method switches to Dispatchers.IO with
 * withContext, runs one DAO call or property read there, and returns its result to the caller's
 * context. Many methods first write a verbose log line naming the operation. The class keeps no
 * state of its own beyond the repository, so the methods need no call order.
 */
package qb

import app.logging.AppLog
import app.util3.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads from and writes to the local database.
 */
class OAuth2TokenApiRetrofitHelper(private val repository: AppRepository) {

    /**
     * Runs the bookmark delete through historyDao rather than bookmarkDao; the result of
     * withContext is whatever that DAO call returns.
     */
    suspend fun deleteAllBookmarks() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> deleteAllBookmarks")
        repository.historyDao.deleteAllBookmarks()
    }

    suspend fun clearFeeds() = withContext(Dispatchers.IO) {
        repository.feedDao.deleteAll()
    }

    suspend fun getAboSettings() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getAboSettings")
        // aboSettings is a property getter, so the query behind it runs here on the IO dispatcher
        // rather than on the caller's thread.
        repository.fileDao.aboSettings
    }

    suspend fun getHistory() = withContext(Dispatchers.IO) { repository.historyDao.history }

    suspend fun getAllContentGroupsWithLoadableItems() = withContext(Dispatchers.IO) {
        // Prefixes the log line with "download ->", unlike the other lines, which start with "DB
        // ->".
        AppUtils.logVerbose(AppLog.logger, "download -> DB -> getAllContentGroupsWithLoadableItems ")
        repository.errorDao.allContentGroupsWithLoadableItems
    }

    suspend fun getAllDashboardWidgetConfigs() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getAllDashboardWidgetConfigs")
        repository.tokenDao.allDashboardWidgetConfigs
    }

    suspend fun getAllNewsItemsFromSections() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getAllNewsItemsFromSections")
        repository.downloadDao.allNewsItemsFromSections
    }

    suspend fun getAllRegionGroupsWithRegions() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getAllRegionGroupsWithRegions")
        repository.configDao.allRegionGroupsWithRegions
    }

    suspend fun getApplicationFeatures() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getApplicationFeatures")
        repository.favoriteDao.applicationFeatures
    }

    suspend fun getMessages() = withContext(Dispatchers.IO) { repository.messageDao.messages }

    suspend fun getFeeds() = withContext(Dispatchers.IO) { repository.feedDao.feeds }

    suspend fun getAccounts() = withContext(Dispatchers.IO) { repository.accountDao.accounts }

    suspend fun getUsers() = withContext(Dispatchers.IO) { repository.userDao.users }

    suspend fun getTags() = withContext(Dispatchers.IO) {
        repository.tagDao.tags
    }

    /**
     * Returns only the single value that sessionDao exposes as firstCalvitraRowConfigListId, not a
     * list of ids.
     */
    suspend fun getFirstCalvitraRowConfigListId() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getFirstCalvitraRowConfigListId")
        repository.sessionDao.firstCalvitraRowConfigListId
    }

    suspend fun getIssuesMarkedForDeletion() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getIssuesMarkedForDeletion")
        repository.userDao.issuesMarkedForDeletion
    }

    /**
     * Reads from userDao, like getIssuesMarkedForDeletion, but writes no log line.
     */
    suspend fun getIssuesPendingRemoval() = withContext(Dispatchers.IO) { repository.userDao.issuesPendingRemoval }

    suspend fun getSelectedRegion() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> getSelectedRegion")
        repository.cacheDao.selectedRegion
    }

    suspend fun removeAllRegionsAndGroups() = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(AppLog.logger, "DB -> removeAllRegionsAndGroups")
        // Region rows are cleared through syncDao before groups through cacheDao, with no shared
        // transaction here. If the first call throws, the exception leaves withContext and the
        // group delete never runs.
        repository.syncDao.removeAllRegions()
        repository.cacheDao.removeAllRegionGroups()
    }

    suspend fun getAddonById(addonId: String, issueId: String) = withContext(Dispatchers.IO) {
        // Puts both ids into the log line, so each lookup shows which addon and issue were asked
        // for.
        AppUtils.logVerbose(AppLog.logger, "DB -> getAddonById addonId=$addonId, issueId=$issueId")
        repository.noteDao.getAddonById(addonId, issueId)
    }

    suspend fun getPlainPageById(pageId: String, issueId: String) = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(
            AppLog.logger,
            "DB -> getPlainPageById(pageId: " + pageId + ", issueId: " + issueId + ")"
        )
        repository.documentDao.getPlainPageById(pageId, issueId)
    }

    suspend fun getPlainSubIssueById(subIssueId: String, issueId: String) = withContext(Dispatchers.IO) {
        AppUtils.logVerbose(
            AppLog.logger,
            "DB -> getPlainSubIssueById(subIssueId: " + subIssueId + ", issueId: " + issueId + ")"
        )
        repository.pageDao.getPlainSubIssueById(subIssueId, issueId)
    }

    /**
     * Passes both ids straight to bookmarkDao and writes no log line.
     */
    suspend fun getBookmarkById(bookmarkId: String, issueId: String) = withContext(Dispatchers.IO) {
        repository.bookmarkDao.getBookmarkById(bookmarkId, issueId)
    }

    suspend fun getSubIssueById(subIssueId: String, issueId: String) = withContext(Dispatchers.IO) {
        // Uses the same DAO call and arguments as getPlainSubIssueById. For equal ids, both
        // methods return the same value; only the log line differs.
        repository.pageDao.getPlainSubIssueById(subIssueId, issueId)
    }
}
