package search

import at.apa.pdfwlclient.ui.search.SearchActivity

suspend fun SearchActivity.searchRefreshJob(activity: SearchActivity, hasInternetConnection: Boolean, hasServerConnection: Boolean) {
    // Uses the caller's connection state rather than the one the activity stored.
    searchPresenter.initSearchType(issueId, issueName, hasInternetConnection, hasServerConnection)
}
