package app.reader.ui

import android.os.Bundle
import app.issue.bottomsheet.IssueBottomSheetFragment
import app.issue.bottomsheet.IssueCaller
import app.model2.IssueResponse
import kotlinx.coroutines.CoroutineScope
import widget.model.Bookmark

/**
 * Runs on the main thread once a bookmark's issue came back from the backend: opens the issue
 * download bottom sheet for the bookmarked article (when the fragment is still attached) and
 * hides the progress indicator either way.
 */
class OpenBookmarkIssueSheetAction(
    private val presenter: BookmarksRepository,
    private val issue: IssueResponse,
    private val bookmark: Bookmark,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.getView()?.let {
            val sheet = IssueBottomSheetFragment()
            sheet.arguments = Bundle().apply {
                putParcelable("BUNDLE_CALLER", IssueCaller.BOOKMARK)
                putParcelable("BUNDLE_ISSUERESPONSE", issue)
                putString("BUNDLE_ARTICLETITLE", bookmark.newsItemName)
                putString("BUNDLE_PAGE_ID", null)
                putString("BUNDLE_NEWSITEM_ID", bookmark.newsItemId)
                putInt("BUNDLE_PAGE_POSITION", -1)
            }
            sheet.showBottomSheet(it.requireActivity().supportFragmentManager)
        }
        // The progress indicator is hidden whether or not the view existed when the sheet was due.
        presenter.getView()?.hideLoading()
    }
}
