/*
 * Runs a single repository operation for a string key, chosen by an integer selector fixed at
 * construction. Callers build the object with a repository, a key and an index, then hand it on as
 * a suspend block. Invoking it calls run, which dispatches on the index to one DAO call and
 * returns that call's result as Any?. The result type depends on the index, so callers must cast
 * it to match. Most branches log the key before touching the database.
 */
package app.data

import app.util3.AppUtils
import kotlin.coroutines.Continuation
import logging.AppLog

/**
 * Runs one of the repository's database operations, selected by [taskIndex], for the given [key].
 */
class DbTaskCoroutine(
    private val database: AppRepository,
    private val key: String,
    private val taskIndex: Int
) : suspend () -> Any? {

    /**
     * Only swaps the order of the first two arguments; the object keeps just the three fields.
     */
    constructor(key: String, database: AppRepository, taskIndex: Int) : this(database, key, taskIndex)

    /** As the constructors above, in the form the callers use, with the caller's continuation (unused) third. */
    constructor(key: String, database: AppRepository, completion: Continuation<*>?, taskIndex: Int) : this(database, key, taskIndex)

    /**
     * The continuation is accepted and dropped, so the object never resumes a caller itself.
     */
    constructor(database: AppRepository, key: String, completion: Continuation<*>?, taskIndex: Int) : this(database, key, taskIndex)

    /** Runs the operation, so the object can be handed on as a suspend block. */
    override suspend fun invoke(): Any? = run()


    /**
     * Branches 12 to 16 and 20 return Boolean, 10 returns Int and 7 returns String; the other
     * branches return whatever their DAO call returns.
     */
    suspend fun run(): Any? {

        // Any index other than 0 to 21, including a negative one, falls to else and marks the
        // issue for deletion instead of failing.
        return when (taskIndex) {
            0 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> deleteBookmarkByNewsItemId $key")
                database.historyDao.deleteBookmarkByNewsItemId(key)
            }
            1 -> {
                AppUtils.logVerbose(AppLog.logger, "download -> DB -> deleteContentGroup groupId: $key")
                database.preferenceDao.deleteContentGroup(key)
            }
            2 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getAllBookmarkFromIssue issueId=$key")
                database.historyDao.getAllBookmarkFromIssue(key)
            }
            3 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getBezugsArtByIssueId issueId: $key")
                database.userDao.getBezugsArtByIssueId(key)
            }
            // Unlike most branches, this one logs nothing.
            4 -> database.notificationDao.getActiveIssueNotifications(key)
            5 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getCountOfNewsItemsOfIssue: $key")
                database.downloadDao.getCountOfNewsItemsOfIssue(key)
            }
            6 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getDashboardWidgetConfigByKey $key")
                database.tokenDao.getDashboardWidgetConfigByKey(key)
            }
            7 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getIssueContentType issueId: $key")
                // Only the first row's contentType is used; with no rows the result is "" rather
                // than null.
                database.pageDao.getIssueContentType(key).firstOrNull()?.contentType ?: ""
            }
            8 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getCalvitraRowConfigByKey $key")
                database.sessionDao.getCalvitraRowConfigByKey(key)
            }
            9 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getNewsItemsFromSectionsOfIssue issueId=$key")
                database.downloadDao.getNewsItemsFromSectionsOfIssue(key)
            }
            10 -> {
                // A null row maps to 0, so callers always get an Int.
                database.profileDao.getIssuesCountBySource(key)?.count ?: 0
            }
            11 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> getStatsIdByIssueId issueId: $key")
                database.userDao.getStatsIdByIssueId(key)
            }
            12 -> {
                // True when the count is 1 or more.
                val hasDownload = database.pageDao.hasDownloadedSubIssues(key) > 0
                AppUtils.logVerbose(
                    AppLog.logger,
                    "DB -> hasDownloadedSubIssues (issueId: $key): $hasDownload"
                )
                hasDownload
            }
            13 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> hasIssueDorlaNor issueId: $key")
                // A missing issue yields false, as in branches 15 and 16.
                database.userDao.findIssue(key)?.hasDorlaNor ?: false
            }
            14 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> hasIssueNewsItems issueId: $key")
                database.downloadDao.getNewsItemsOfIssue(key).isNotEmpty()
            }
            15 -> {
                AppLog.logger.info("DB -> isIssueFullyDownloaded issueId: $key")
                database.userDao.findIssue(key)?.isFullyDownloaded ?: false
            }
            16 -> {
                AppLog.logger.info("DB -> isIssueReadable issueId: $key")
                database.userDao.findIssue(key)?.isReadable ?: false
            }
            // Branch 18 resets a server id through historyDao, while this branch goes through
            // profileDao.
            17 -> database.profileDao.resetServerIdForBookmarks(key)
            18 -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> resetServerIdForBookmark $key")
                database.historyDao.resetServerIdForBookmark(key)
            }
            19 -> {
                AppLog.logger.info("DB -> setRegionSelection ($key)")
                // The clear runs before the set so that the new selection is stored after earlier
                // ones are removed; reversed, the clear would erase the new value.
                database.cacheDao.clearRegionSelection()
                database.cacheDao.setRegionSelection(key)
            }
            20 -> {
                database.userDao.findIssue(key)?.let {
                    // Returns straight out of run. For example, isReadable true and
                    // markedForDeletion true gives false, and a missing issue gives false through
                    // the elvis.
                    return!it.markedForDeletion && it.isReadable
                } ?: false
            }
            21 -> {
                AppLog.logger.info("DB -> updateIssueDownladedParam issueId: $key, downloaded: true")
                // Always passes true; no branch here sets the flag back to false.
                database.userDao.updateIssueDownloadedParam(key, true)
            }
            else -> {
                AppUtils.logVerbose(AppLog.logger, "DB -> updateIssueMarkedForDeletion issueId: $key, markedForDeletion: true")

                // Always passes true.
                database.userDao.updateIssueMarkedForDeletion(key, true)
            }
        }

    }

}
