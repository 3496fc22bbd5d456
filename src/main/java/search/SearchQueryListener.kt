package search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.search.SearchActivity
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * The search field's listener for the search [scope] chosen when it was set: a submitted query
 * becomes the activity's query and is searched in that scope (all stored issues, the current
 * issue, or, when online and a filter is known, the server archive with the current filter).
 * Typing alone starts no search.
 */
class SearchQueryListener(
    private val activity: SearchActivity,
    private val scope: SearchScope,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        AppLog.logger.log("Search -> onQueryTextSubmit: $query ($scope)")
        activity.searchQuery = query
        // Takes the keyboard away so the results are visible.
        activity.binding.searchView.clearFocus()
        when (scope) {
            SearchScope.LOCAL_ALL -> activity.lifecycleScope.launch { activity.searchQueryJob(0, activity, query) }
            SearchScope.LOCAL_ISSUE -> activity.lifecycleScope.launch { activity.searchQueryJob(1, activity, query) }
            SearchScope.GLOBAL_ARCHIVE -> {
                if (!activity.hasInternetConnection) {
                    activity.showSnackbar(R.string.search_offline_try_later)
                } else {
                    activity.currentFilter?.let { filter ->
                        activity.lifecycleScope.launch { activity.searchFilterJob(0, activity, query, filter) }
                    }
                }
            }
        }
        // The filter entry is shown only once there is a query.
        activity.invalidateOptionsMenu()
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean = false
}
