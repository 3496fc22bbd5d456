package app.main2

import android.os.Bundle
import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import app.issue.bottomsheet.IssueBottomSheetFragment
import app.issue.bottomsheet.IssueCaller
import app.model2.IssueResponse
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog

/**
 * Last step of [DeepLinkHandler.loadIssue], on the main thread: the issue loaded from the backend
 * for a deep link or push opens in the issue bottom sheet (which downloads and opens it at
 * [pageId], [newsItemId] and [pagePosition]); a failed load shows "issue not available"; without
 * a result (neither issue id nor mutation given) nothing opens. The attached screen's loading
 * indicator is hidden in every case.
 */
class ShowDeepLinkIssueAction(
    private val presenter: DeepLinkHandler,
    private val result: Result<IssueResponse>?,
    private val pageId: String?,
    private val newsItemId: String?,
    private val pagePosition: Int,
) {
    fun onPerform() {
        when (result) {
            is SuccessResult -> {
                val issue = result.data
                AppLog.d("getIssueFromBackendById -> $issue")
                presenter.view?.let {
                    val sheet = IssueBottomSheetFragment()
                    sheet.arguments = Bundle().apply {
                        putParcelable("BUNDLE_CALLER", IssueCaller.OTHER)
                        putParcelable("BUNDLE_ISSUERESPONSE", issue)
                        putString("BUNDLE_PAGE_ID", pageId)
                        putString("BUNDLE_NEWSITEM_ID", newsItemId)
                        putInt("BUNDLE_PAGE_POSITION", pagePosition)
                    }
                    sheet.showBottomSheet(it.requireActivity().supportFragmentManager)
                }
                presenter.view?.hideLoading()
            }
            is ErrorResult -> {
                AppLog.e(result.error, "getIssueFromBackendById -> Error while getIssueFromBackendById")
                presenter.view?.hideLoading()
                presenter.view?.showError(R.string.error_issuenotavailable)
            }
            null -> {
                AppLog.w("getIssueFromBackendById -> lacks valid parameters")
                presenter.view?.hideLoading()
            }
        }
    }
}
