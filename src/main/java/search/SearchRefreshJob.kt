package search

import at.apa.pdfwlclient.ui.search.SearchActivity

suspend fun SearchActivity.searchRefreshJob(activity: SearchActivity, firstFlag: Boolean, secondFlag: Boolean) {
    // Uses the caller's flags rather than flagOne and flagTwo.
    searchPresenter.initSearchType(issueId, issueName, firstFlag, secondFlag)
}
