package search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import at.apa.pdfwlclient.ui.search.SearchActivity
import logging.AppLog

/**
 * 0: initialise the search and show the keyboard
 * 1: load the settings, show or hide the layout and apply the filter
 * 2: open the filter bottom sheet
 * otherwise: delegate to the presenter
 */
suspend fun SearchActivity.searchSetupJob(activityConcept: Int, activity: SearchActivity) {
    when (activityConcept) {
        0 -> {
            searchPresenter.initSearchType(issueId, issueName, hasInternetConnection, hasServerConnection)
            bindSearchResultRecyclerView()
            val focusView = currentFocus
            // push keyboard search
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // An implicit request, which the system may ignore.
            imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT)

        }
        1 -> {
            val appSettings = preferences.settingsRepository.refreshAll()
            // show or hide the layout depending on the loaded settings
            if (appSettings?.semanticSearch == true) {
                binding.semanticSearchButton.visibility = View.VISIBLE
                binding.semanticSearchButton.setOnClickListener(SearchClickListener(this, 1))
            } else {
                binding.semanticSearchButton.visibility = View.GONE
            }
            // Runs whether the semantic search button is shown or hidden.
            searchPresenter.applyTimeRangeFilter(pendingRefresh)
        }
        2 -> {
            val appSettings = preferences.settingsRepository.syncPending()
            // Falls back to 1 when no settings are returned.
            val publicationInterval = appSettings?.publicationInterval ?: 1
            val region = pendingResults
            val cf = currentFilter
            val df = previousFilter
            // The sheet opens only when results and both filters are present; otherwise nothing
            // happens.
            if (region != null && cf != null && df != null) {
                val sheetDialogFragment = SearchFilterSheet()
                val sheetDialogFragmentArguments = Bundle()
                // Copied because the bundle takes only an ArrayList here.
                sheetDialogFragmentArguments.putParcelableArrayList("BUNDLE_REGIONS", ArrayList(region))
                sheetDialogFragmentArguments.putParcelable("BUNDLE_CURRENTFILTER", cf)
                sheetDialogFragmentArguments.putParcelable("BUNDLE_DEFAULTFILTER", df)
                sheetDialogFragmentArguments.putInt("BUNDLE_PUBLICATIONINTERVAL", publicationInterval)
                sheetDialogFragment.arguments = sheetDialogFragmentArguments
                val fragmentManager = supportFragmentManager
                AppLog.info("Search -> initDialogFragment ${SearchFilterSheet::class.java.simpleName}")
                if (!sheetDialogFragment.isDialogShown) {
                    sheetDialogFragment.isDialogShown = true
                    sheetDialogFragment.show(fragmentManager, "SearchFilterBottomSheetFragment_FLAG")
                } else {
                    AppLog.warn("Search -> initDialogFragment: already added, do not open second bottomSheet...")
                }
            }

        } else -> {
            searchPresenter.warnIfIncompleteResults()
        }

    }

}
