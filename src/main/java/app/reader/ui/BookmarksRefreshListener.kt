package app.reader.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull-to-refresh of the bookmarks list: syncs the bookmarks, forcing a refresh. */
class BookmarksRefreshListener(private val fragment: BookmarksFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.syncBookmarks(true)
    }
}
