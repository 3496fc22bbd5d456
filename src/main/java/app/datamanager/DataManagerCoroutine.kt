/*
 * Top-level suspend helpers that each take an owner object and one item and pass the work on to
 * that owner. DataManager helpers forward requests to its apiService, AppRepository helpers write
 * through DAOs or a Room transaction, and the remaining ones open content, delete issue files or
 * rebind a PDF renderer. No helper keeps state of its own, and API and DAO results come back as
 * Any? without being checked. ensureTokenFresh wraps a block with a maintenance check and a
 * token-expiry check before the block runs.
 */
package app.datamanager

import androidx.room.withTransaction
import app.model2.AboCredentials
import widget.model.Bookmark
import app.content.ContentItem
import app.errors.ContentGroupWithItems
import app.data.AppRepository
import app.data.DataManager
import app.data.saveIssueData
import app.issue2.Issue
import logging.AppLog
import app.model2.ApplicationFeatures
import app.model2.ApplicationSettings
import app.model2.BookmarkList
import app.model2.ClientUpdateInfo
import app.model2.DashboardIssueRequest
import app.model2.Device
import app.model2.DsgvoPermission
import app.model2.PaymentVerification
import app.model2.RegisterDeviceRequest
import app.model2.RestorePaymentsRequest
import app.model2.ShareLinkRequest
import app.model2.ShelfIssuesRequest
import app.model2.StatsEvent
import app.pdf.PdfPageDocument
import app.ui.ContentNavigator
import app.ui.ItemOwner
import app.util3.FileHelper
import at.apa.pdfreader.adapter.item.PDFDocumentView
import at.apa.pdfwlclient.data.workmanager.DeleteIssuesWorker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The function returns Unit, so whatever saveDevice yields is not passed on to the caller.
 */
internal suspend fun patchDevice(owner: DataManager, item: Device) {
    AppLog.logDebug("DataManager -> patchDevice ($item)")
    owner.apiService.saveDevice(item)
}

/**
 * The service result is handed back unchanged as Any?, so callers must cast it; the request
 * reaches the log through its string form.
 */
internal suspend fun registerDevice(owner: DataManager, item: RegisterDeviceRequest): Any? {
    AppLog.debug("DataManager -> registerDevice ($item)")
    return owner.apiService.registerDevice(item)
}

internal suspend fun restorePayment(owner: DataManager, item: RestorePaymentsRequest): Any? {
    AppLog.logDebug("DataManager -> restorePayment ($item)")
    return owner.apiService.restorePayment(item)
}

internal suspend fun postDsgvoPermission(owner: DataManager, item: DsgvoPermission) {
    AppLog.logDebug("DataManager -> postDsgvoPermission ($item)")
    owner.apiService.updateDsPermission(item)
}

internal suspend fun sendStatEvent(owner: DataManager, item: StatsEvent) {
    AppLog.logDebug("DataManager -> sendStatEvent ($item)")
    owner.apiService.postStatsEvent(item)
}

/**
 * Only the call name is logged here, not the bookmark list itself.
 */
internal suspend fun syncBookmarkList(owner: DataManager, item: BookmarkList): Any? {
    AppLog.debug("DataManager -> syncBookmarkList")
    return owner.apiService.updateBookmarkList(item)
}

internal suspend fun verifyPayment(owner: DataManager, item: PaymentVerification): Any? {
    AppLog.logDebug("DataManager -> verifyPayment ($item)")
    return owner.apiService.verifyPayment(item)
}

/**
 * Unlike the neighbouring helpers, this one writes no log line before the call.
 */
internal suspend fun createShareLinkFor(owner: DataManager, item: ShareLinkRequest): Any? {
    return owner.apiService.createShareLink(item)
}

internal suspend fun getShelfIssues(owner: DataManager, item: ShelfIssuesRequest): Any? {
    AppLog.logDebug("DataManager -> getShelfIssues ($item)")
    return owner.apiService.findShelfIssuesByCriteria(item)
}

internal suspend fun getDashboardLatestIssues(owner: DataManager, item: DashboardIssueRequest): Any? {
    AppLog.logDebug("DataManager -> getDashboardLatestIssues ($item)")
    return owner.apiService.findDashboardIssuesByCriteria(item)
}

internal suspend fun insertBookmark(owner: AppRepository, item: Bookmark): Any? {
    AppLog.logInfo("DB -> insertBookmark $item")
    return owner.historyDao.insert(item)
}

internal suspend fun insertOrUpdateApplicationFeatures(owner: AppRepository, item: ApplicationFeatures) {
    AppLog.info("DB -> insertOrUpdateApplicationFeatures")
    owner.favoriteDao.insertOrUpdate(item)
}

internal suspend fun insertOrUpdateApplicationSettings(owner: AppRepository, item: ApplicationSettings) {
    AppLog.info("DB -> insertOrUpdateApplicationSettings")
    owner.messageDao.insertOrUpdate(item)
}

internal suspend fun insertOrUpdateClientUpdateInfo(owner: AppRepository, item: ClientUpdateInfo) {
    AppLog.info("DB -> insertOrUpdateClientUpdateInfo")
    owner.accountDao.insertOrUpdate(item)
}

/**
 * Delegates to the repository's own insertOrUpdateDevice without logging.
 */
internal suspend fun insertOrUpdateDevice(owner: AppRepository, item: Device) {
    owner.insertOrUpdateDevice(item)
}

/**
 * Passes both the subscription taken from the credentials and the credentials themselves.
 */
internal suspend fun consumeVoucherStep(owner: DataManager, item: AboCredentials) {
    owner.applyAboCredentials(item.getSubscription(), item)
}

// Runs the maintenance check, refreshes the backend auth token when it is missing or expired, then runs [block].
internal suspend fun <R> ensureTokenFresh(owner: DataManager, block: suspend () -> R): R {
    owner.databaseProvider.checkMaintenance()
    val preferences = owner.preferences
    // A missing preference and a null string both become "", which takes the first branch.
    val token = preferences.prefs.getString("BACKEND_AUTH_TOKEN", "") ?: ""
    // A missing expiry reads as 0L, which is Date(0) at the epoch and so lies before now; a stored
    // token with no stored expiry is treated as expired.
    val expirationDate = Date(preferences.prefs.getLong("BACKEND_AUTH_TOKEN_EXPIRATION_DATE", 0L))
    if (token.isEmpty()) {
        AppLog.logWarning("DataManager -> checkForAuthTokenExpiration: token is empty")
        owner.checkForAuthTokenExpiration()
    } else if (!expirationDate.before(Date())) {
        AppLog.logDebug("DataManager -> checkForAuthTokenExpiration: everything is ok, expirationDate=$expirationDate")
    } else {
        AppLog.logWarning("DataManager -> checkForAuthTokenExpiration: token is expired, expirationDate=$expirationDate")
        owner.checkForAuthTokenExpiration()
    }
    // block runs in all three branches, after any checkForAuthTokenExpiration call has returned;
    // an exception from checkMaintenance or the refresh propagates and block does not run.
    return block()
}

internal suspend fun openOnMain(owner: ContentNavigator, item: ContentItem) {
    // openContent always runs on the main dispatcher, whichever dispatcher the caller is on, and
    // the caller suspends until it finishes.
    withContext(Dispatchers.Main) {
        owner.openContent(item)
    }
}

internal suspend fun saveIssueFromIssueXml(owner: AppRepository, item: Issue) {
    AppLog.logInfo("DB -> saveIssueFromIssueXml ${item.id}")
    // Everything saveIssueData writes commits together, or all of it rolls back if it throws.
    owner.database.withTransaction {
        owner.saveIssueData(item)
    }
}

internal suspend fun mergeContentGroups(owner: AppRepository, item: ContentGroupWithItems) {
    AppLog.logInfo("download -> DB -> saveContentGroup contentGroup: ${item.entity.groupId}")
    // The group and its items are written in two separate calls outside any transaction, with the
    // group first.
    owner.saveContentGroup(item.entity)
    owner.saveLoadableItems(item.items)
}

internal suspend fun deleteIssues(owner: DeleteIssuesWorker, item: Issue) {
    val issueId = item.id
    AppLog.debug("deleteIssues: delete from db $issueId")
    // The database entry is removed before the files, so if this call throws, the directory stays
    // on disk.
    owner.issueRepository.settingsRepository.deleteIssue(item)
    AppLog.debug("deleteIssues: deleteFromFileSystem $issueId")
    val fileStore = owner.issueLocalStore
    AppLog.debug("deleteIssueFromFileSystem: $issueId")
    // Removes the whole download directory for this issue id, including nested files.
    FileHelper.deleteRecursively(fileStore.getIssuesDownloadDir2(issueId))
}

internal suspend fun filterSearchItems(owner: ItemOwner, item: ContentItem): Any? {
    val urlHelper = owner.urlHelper()
    // Returns the prepared secondary navigation URL built from the item's url.
    return urlHelper.prepareSecondaryNavigationUrl(item.url)
}

internal suspend fun renderPdfView(owner: PDFDocumentView, pdf: PdfPageDocument) {
    val gridRenderer = owner.gridRenderer
    // The tag is captured before updatePages and read again afterwards, so the old tag is the one
    // released.
    val previousTag = owner.viewTag
    // NonCancellable lets the release on IO finish even if the calling coroutine is cancelled
    // during it.
    withContext(Dispatchers.IO + NonCancellable) {
        gridRenderer.release(previousTag)
    }
    owner.updatePages(pdf.pageLayout)
    val documentId = owner.viewTag
    // The renderer gets the new document and the current tag before renderAndShow uses them.
    gridRenderer.document = pdf
    gridRenderer.viewTag = documentId
    owner.renderAndShow()
}
