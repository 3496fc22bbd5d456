/*
 * Launches a presenter search for the query and filter, passing pendingRefresh.
 */
package search

import at.apa.pdfwlclient.ui.search.SearchActivity

suspend fun SearchActivity.searchFilterJob(activityConcept: Int, activity: SearchActivity, query: String, filter: CurrentFilter) {
    searchPresenter.launchSearch("0", query, 0, filter, pendingRefresh)

}
