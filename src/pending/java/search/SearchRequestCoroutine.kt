/*
 * Runs one archive search page for SearchPresenter and sends the outcome to SearchActivity.
 * Criteria are built from the filter and fetched on the IO dispatcher, and each article is then
 * marked as loaded or not. Page 0 goes to showArchiveSearchResult, which replaces the results and
 * rebuilds the header. Later pages go to addArchiveSearchResult, which appends results and
 * advances the load-more state.
 */
package search

import android.text.Html
import android.view.View
import bb.StatsEvent
import app.events.StatisticsEvent
import app.model2.ArchiveCriteria
import app.model2.ArchiveItem
import app.model2.ArchiveCriteriaResponse
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.support.AppLog
import app.utils.ActivityUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.search.SearchActivity
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SearchPresenter.searchRequestCoroutine(filter: CurrentFilter, searchString: String, psSearchId: String?, page: Int, showArchive: Boolean) {
    onSearchStarted()
    // show progressbar / hide emptyState
    (view as SearchActivity?)?.showProgress()
    (view as SearchActivity?)?.hideEmptyState()

    val dateFormat = dateUtils.parseFormatter
    val formattedFromDate = dateFormat.format(filter.dateFrom)
    val formattedToDate = dateUtils.parseFormatter.format(filter.dateTo)

    eventBus.sendEvent(StatisticsEvent(StatsEvent.SearchPerformSearchArchive, searchString, null))

    val archiveCriteria = ArchiveCriteria(formattedFromDate, formattedToDate, false, null, searchString, null)
    // The region is set only when a shortcut is selected, and the search id only when non-empty,
    // so absent values leave the criteria as constructed.
    filter.selectedRegionShortCut?.let { archiveCriteria.region = it }
    if (!psSearchId.isNullOrEmpty()) {
        archiveCriteria.psSearchId = psSearchId
    }

    // Results are requested in pages of 15, and the page index comes from the caller.
    val archiveItem = ArchiveItem(0, 1, null).apply {
        this.page = page
        pageSize = 15
        criteria = archiveCriteria
    }

    val result = withContext(Dispatchers.IO) {
        client.repository.searchArchive(showArchive, archiveItem)
    }

    when (result) {
        is SuccessResult -> {
            val r = result.value
            AppLog.info("Search -> startServerSearch onSuccess: $r")
            
            // Each article's isLoaded flag is filled from repository.loadItem, keyed by its id as
            // a string, before anything is shown.
            r.archiveArticleList?.forEach { item ->
                item.isLoaded = client.repository.loadItem(item.id.toString())
            }
            
            // If no view is attached, the response is discarded without touching the UI.
            if (isViewAttached()) {
                val activity = view as SearchActivity?
                if (activity != null) {
                    if (page == 0) {
                        showArchiveSearchResult(activity, r)
                    } else {
                        addArchiveSearchResult(activity, r)
                    }
                }

                (view as SearchActivity?)?.hideProgress()
                if (page == 0) {
                    (view as SearchActivity?)?.scrollToTop()
                }
            }
        }
        is ErrorResult -> {
            // On error, the code only logs and hides the progress bar, so results already shown
            // stay.
            val error = result.error
            AppLog.error(error, "Search -> startServerSearch onError: ${error.message}")
            (view as SearchActivity?)?.hideProgress()
        }
    }
}

/**
 * Shows a fresh first page: it replaces the adapter items, resets the load-more page number to 1
 * and rebuilds the header.
 */
private fun SearchPresenter.showArchiveSearchResult(activity: SearchActivity, searchItem: ArchiveCriteriaResponse) {
    AppLog.info("Search -> showArchiveSearchResult")
    val items = activity.searchPresenter.filterResults(searchItem)
    activity.resultSorter = searchItem
    activity.searchAdapter?.also { adapter ->
        adapter.items = items
        adapter.highlightRegex = activity.searchQuery ?: ""
    }
    activity.searchAdapter?.notifyDataSetChanged()
    activity.updateResultVisibility(searchItem.archivePage?.total ?: 0)
    activity.loadMoreHelper?.apply {
        number = 1
        isLoading = false
        isLoadingAllItems = false
        // When hasMore is false or absent, the helper is flagged as having loaded all items.
        if (searchItem.archivePage?.hasMore != true) {
            isLoadingAllItems = true
            isLoading = false
        }
    }
    activity.currentFilter?.let { filter ->
        val regions = filter.regions
        var region = ""
        val time = activity.getString(R.string.search_results_header_part_time, "<u>" + filter.searchPeriod + "</u>")
        activity.binding.chipGroup.removeAllViews()
        // A single region goes into the header text. With zero or several regions, one chip per
        // region is added instead, and the chip matching the selected shortcut is checked.
        if (regions.size == 1) {
            region = activity.getString(R.string.search_results_header_part_region, "<u>" + regions[0].name + "</u>")
        } else {
            for (item in regions) {
                val chip: Chip = activity.layoutInflater.inflate(R.layout.item_search_resultchip, activity.binding.chipGroup, false) as Chip
                chip.text = item.name
                chip.tag = item.shortCut
                if (filter.selectedRegionShortCut == item.shortCut) {
                    chip.isChecked = true
                }
                chip.setOnClickListener(RegionChipClickListener(activity, filter, item, 0))
                activity.binding.chipGroup.addView(chip)
            }
        }
        val count = activity.getString(R.string.search_results_header_part_count, activity.resultSorter?.archivePage?.total.toString())

        // The time, region and count parts are rendered with fromHtml so the underline tags
        // display. Tapping the header reruns setup through SearchClickListener type 0.
        activity.binding.headerText.text = Html.fromHtml(time + region + count, 0)
        activity.binding.headerText.setOnClickListener(SearchClickListener(activity, 0))
        activity.binding.headerText.visibility = View.VISIBLE
    }
    activity.invalidateOptionsMenu()
    activity.binding.chapterList.requestFocus()
    activity.onSearchResultShown()
    ActivityUtils.update(activity)
}

/**
 * Appends a later page: it adds the filtered items to the adapter's list, notifies the inserted
 * range and increments the load-more page number.
 */
private fun SearchPresenter.addArchiveSearchResult(activity: SearchActivity, searchItem: ArchiveCriteriaResponse) {
    AppLog.info("Search -> addArchiveSearchResult")
    val items = activity.searchPresenter.filterResults(searchItem)
    activity.resultSorter = searchItem
    @Suppress("UNCHECKED_CAST")
    (activity.searchAdapter?.items as ArrayList<Any?>?)?.addAll(items)

    val archivePage = searchItem.archivePage
    if (archivePage != null) {
        activity.searchAdapter?.also { adapter ->
            val start = archivePage.page * 15 + 1
            adapter.notifyItemRangeInserted(start, items.size)
        }
        activity.updateResultVisibility(archivePage.total)
        activity.loadMoreHelper?.apply {
            number++
            isLoading = false
            if (!archivePage.hasMore) {
                isLoadingAllItems = true
                isLoading = false
            }
        }
    }
}
