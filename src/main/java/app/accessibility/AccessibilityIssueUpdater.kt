/*
 * Loads the issues of the first configured row and shows them, with their availability, in the
 * accessibility shelf fragment. loadFirstCalviTraRowIssues shows loading, fetches the row config
 * and builds a page-0 request from the first row. collectFlows fetches those issues, drops any
 * without pages and formats their dates. updateDownloadedFlag then hands the items to the fragment
 * and its adapter on the main thread. Errors from either fetch go to the view's showError, and
 * view calls are null-safe, so nothing is shown when no view is set.
 */
package app.accessibility

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.ui.BasePresenter

import app.util3.DateUtil
import app.model2.ShelfIssuesRequest
import app.model2.ShelfIssuesRequestCriteria
import app.data.DataManager
import app.data.getLayoutPublicationId
import logging.AppLog
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import widget.model.ShelfItem

class AccessibilityIssueUpdater constructor(
    val repository: DataManager,
    val dateFormatter: DateUtil
) : BasePresenter<AccessibilityShelfFragment>() {

  /**
   * Separate from the issue flow, this only reads the layout publication id and passes it to the
   * fragment on the main thread.
   */
  suspend fun loadRowIssues() {
    checkViewAttached()
    val firstCalvitraRow = repository.settingsRepository.getLayoutPublicationId()
    return withContext(Dispatchers.Main) {
      (view as AccessibilityShelfFragment?)?.showFirstCalvitraRow(firstCalvitraRow)
    }
  }

  suspend fun loadFirstCalviTraRowIssues() {
    AppLog.debug("Accessibility -> getIssuesForFirstCalviTraRow")
    checkViewAttached()
    withContext(Dispatchers.Main) {
      (view as AccessibilityShelfFragment?)?.showLoading()
    }
    val result = repository.getCalviTraRows()
    if (result is SuccessResult) {
      val calvitraConfig = result.data
      val shelfIssuesRequestCriteria =
          ShelfIssuesRequestCriteria(calvitraConfig.getOrNull(0)?.categoryId ?: 0)
      // Only the first row is used; an empty row list falls back to category id 0 and page size 5.
      val shelfIssuesRequest = ShelfIssuesRequest(
          page = 0,
          size = calvitraConfig.getOrNull(0)?.pageSize ?: 5,
          criteria = shelfIssuesRequestCriteria
      )
      collectFlows(shelfIssuesRequest)
    }
    if (result is ErrorResult) {
      withContext(Dispatchers.Main) {
        (view as AccessibilityShelfFragment?)?.showError(result.throwable)
      }
    }
  }

  suspend fun collectFlows(shelfIssuesRequest: ShelfIssuesRequest) {
    checkViewAttached()
    val listResult = repository.getShelfIssues(shelfIssuesRequest)
    if (listResult is SuccessResult) {
      val data = listResult.data
      // Null or zero pageCount drops an issue; for example, counts 12, 0 and null keep only the
      // first.
      val downloadableIssues = data.issueResponse.filter {
        val result = (it.pageCount ?: 0) > 0
        result
      }.map {
        val readPreference = repository.settingsRepository.isIssueAvailable(it.issueId)
        val localDate = DateUtil.format(
            it.issueDate,
            dateFormatter.displayFormatter
        )
        val accessibilityIssue = ShelfItem(
            it.id,
            localDate,
            readPreference
        )
        accessibilityIssue
      }
      // updateDownloadedFlag writes to the fragment and adapter, so it is run on Main.
      withContext(Dispatchers.Main) {
        updateDownloadedFlag(downloadableIssues)
      }
    }
    if (listResult is ErrorResult) {
      val throwable = listResult.throwable
      withContext(Dispatchers.Main) {
        (view as AccessibilityShelfFragment?)?.showError(throwable)
      }
    }
  }

  suspend fun updateDownloadedFlag(
      accessibilityIssues: List<ShelfItem>
  ) {
    AppLog.info("Accessibility -> updateDownloadedFlag(accessibilityIssues: $accessibilityIssues)")

    val mappedIssues = accessibilityIssues.map {
      // Availability is read again for each id, so the flag reflects settings at this moment.
      val downloaded = repository.settingsRepository.isIssueAvailable(it.id)
      ShelfItem(it.id, it.title, downloaded)
    }
    AppLog.info("Accessibility -> updateDownloadedFlag accessibilityIssues=$mappedIssues")

    (view as AccessibilityShelfFragment?)?.run {
      // Fragment and adapter lists get the same instance before refresh, so they stay aligned.
      this.items = mappedIssues
      this.adapter?.run {
        items = mappedIssues
        refresh()
      }
    }
    (view as AccessibilityShelfFragment?)?.run {
      // Loading is hidden even when no issue passed the page filter.
      hideLoading()
    }
  }
}
