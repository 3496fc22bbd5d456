package search

import at.apa.pdfwlclient.ui.search.SearchActivity

/**
 * idx:
 * 0 -> startLocalAllIssuesSearch
 * otherwise -> startLocalIssueSearch within the current issue, if one is set
 */
suspend fun SearchActivity.searchQueryJob(activityConcept: Int, activity: SearchActivity, query: String) {
    when (activityConcept) {
        0 -> {
            searchPresenter.startLocalAllIssuesSearch(query)
        } else -> {
            // With no current issue the query is dropped and no search runs.
            issueId?.run {
                searchPresenter.startLocalIssueSearch(query, this)
            }
        }
    }
}
