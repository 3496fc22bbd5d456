package app.reader.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.issue.IssueOpenMetaData
import app.issue.NavigationTab
import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.launch
import widget.model.Bookmark

/**
 * Tap on a bookmark row (NavigationClickListener's kind 0, the shrinker-merged click handler of
 * several lists). While selecting, the tap toggles the row. Otherwise a bookmark whose issue is
 * stored opens that issue at the bookmarked article; one whose issue is not stored needs a
 * connection (offline only a snackbar shows) and is looked up on the backend, which offers the
 * issue download sheet. A bookmark without issue id does nothing.
 */
class BookmarkClickListener(
    private val holder: BookmarkViewHolder,
    private val position: Int,
    private val bookmark: Bookmark,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = holder.fragment
        if (fragment.isActionModeActive()) {
            fragment.toggleSelection(position)
            return
        }
        val issueId = bookmark.issueId ?: return
        if (bookmark.isIssueAvailable) {
            val metaData = IssueOpenMetaData(false, bookmark.newsItemId, null, null, null, null, NavigationTab.Bookmark)
            fragment.lifecycleScope.launch {
                fragment.issueOpenManager.openIssue2(issueId, metaData, fragment.issueOpenActivityHandler, null)
            }
            return
        }
        if ((fragment.activity as BaseActivity?)?.hasInternetConnection != true) {
            AppUtils.showSnackbarFromResource(fragment.requireContext(), R.string.bookmarks_offlineinfo_click).show()
            return
        }
        fragment.lifecycleScope.launch { fragment.bookmarksPresenter.fetchBookmarkIssue(issueId, bookmark) }
    }
}
