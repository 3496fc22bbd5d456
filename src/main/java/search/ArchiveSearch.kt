package search

import android.text.Html
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.searchArchiveCoroutine
import app.model2.ArchiveCriteria
import app.model2.ArchiveCriteriaResponse
import app.model2.ArchiveItem
import app.model2.Region
import app.statistics3.StatisticsEvent
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.search.SearchActivity
import bb.StatsEvent
import com.google.android.material.chip.Chip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

/** Results per archive page; the insert position of a following page is computed with it. */
private const val ARCHIVE_PAGE_SIZE = 15

/**
 * Searches page [page] of the server archive for [query] with [filter] (its dates, and its
 * selected region when set); [psSearchId] identifies the search the page belongs to, [semantic]
 * picks the semantic instead of the classic search. Page 0 replaces the results and scrolls to the
 * top, other pages are appended. Results that come back while the screen is gone are dropped.
 */
internal suspend fun SearchActivity.runArchiveSearch(
    filter: CurrentFilter,
    query: String,
    psSearchId: String?,
    page: Int,
    semantic: Boolean,
) {
    val presenter = searchPresenter
    showProgress()
    hideEmptyState()

    val formatter = presenter.dateUtils.parseFormatter
    presenter.eventBus.track(StatisticsEvent(StatsEvent.SearchPerformSearchArchive, query, null))

    val criteria = ArchiveCriteria(formatter.format(filter.dateFrom), formatter.format(filter.dateTo), false, null, query, null)
    filter.selectedRegionShortCut?.let { criteria.region = it }
    if (!psSearchId.isNullOrEmpty()) {
        criteria.psSearchId = psSearchId
    }
    val request = ArchiveItem(page, ARCHIVE_PAGE_SIZE, criteria)

    // Only the backend call runs on IO; the views are updated on the caller's (main) context.
    val result = withContext(Dispatchers.IO) {
        presenter.client.runSuspended { searchArchiveCoroutine(if (semantic) 1 else 0, request, presenter.client) as Any }
    }
    when (result) {
        is SuccessResult -> {
            val response = result.data as ArchiveCriteriaResponse
            AppLog.info("Search -> startServerSearch onSuccess: $response")
            // Marks the hits whose issue is stored on the device.
            response.archiveArticleList?.forEach { article ->
                article?.isLoaded = presenter.client.settingsRepository.loadItem(article?.id.toString())
            }
            if (presenter.isViewAttached()) {
                if (page == 0) showArchiveResults(response) else addArchiveResults(response)
                hideProgress()
                if (page == 0) scrollToTop()
            }
        }
        is ErrorResult -> {
            AppLog.error(result.error, "Search -> startServerSearch onError: ${result.error.message}")
            hideProgress()
        }
    }
}

/**
 * The first page of archive results: they replace the list; the paging starts over with page 1;
 * the header tells the time range, the region (one region) and the number of hits, and with
 * several regions in the filter each region becomes a chip (the selected one checked) that searches
 * again within that region.
 */
private fun SearchActivity.showArchiveResults(response: ArchiveCriteriaResponse) {
    AppLog.info("Search -> showArchiveSearchResult")
    archiveResponse = response
    searchAdapter?.also { adapter ->
        adapter.items = searchPresenter.toSearchResults(response)
        adapter.extra = searchQuery ?: ""
        adapter.notifyDataSetChanged()
    }
    updateResultVisibility(response.archivePage?.total ?: 0)
    loadMoreHelper?.apply {
        number = 1
        isLoading = false
        // Without a page or with hasMore false nothing more is requested.
        isLoadingAllItems = response.archivePage?.hasMore != true
    }
    currentFilter?.let { filter ->
        val regions = filter.regions
        var region = ""
        val time = getString(R.string.search_results_header_part_time, "<u>" + filter.searchPeriod + "</u>")
        // Cleared first, so each first page does not stack chips.
        binding.resultRegionchipgroup.removeAllViews()
        if (regions.size == 1) {
            region = getString(R.string.search_results_header_part_region, "<u>" + regions[0].name + "</u>")
            binding.resultRegionchipScrollview.visibility = View.GONE
        } else {
            for (item in regions) {
                val chip = layoutInflater.inflate(R.layout.item_search_resultchip, binding.resultRegionchipgroup, false) as Chip
                chip.text = item.name
                chip.tag = item.shortCut
                chip.isChecked = filter.selectedRegionShortCut == item.shortCut
                chip.setOnClickListener(RegionChipClickListener(this, filter, item))
                binding.resultRegionchipgroup.addView(chip)
            }
            binding.resultRegionchipScrollview.visibility = if (regions.isEmpty()) View.GONE else View.VISIBLE
        }
        val count = getString(R.string.search_results_header_part_count, (response.archivePage?.total ?: 0).toString())
        binding.resultHeader.text = Html.fromHtml(time + region + count, Html.FROM_HTML_MODE_LEGACY)
        // A tap on the header opens the filter sheet.
        binding.resultHeader.setOnClickListener(SearchClickListener(this, 0))
        binding.resultHeader.visibility = View.VISIBLE
    }
    invalidateOptionsMenu()
    binding.recyclerview.requestFocus()
}

/** A following page of archive results: appended to the list; the paging moves on one page. */
private fun SearchActivity.addArchiveResults(response: ArchiveCriteriaResponse) {
    AppLog.info("Search -> addArchiveSearchResult")
    archiveResponse = response
    val items = searchPresenter.toSearchResults(response)
    @Suppress("UNCHECKED_CAST")
    (searchAdapter?.items as ArrayList<Any?>?)?.addAll(items)
    val archivePage = response.archivePage ?: return
    searchAdapter?.notifyItemRangeInserted(archivePage.page * ARCHIVE_PAGE_SIZE + 1, items.size)
    updateResultVisibility(archivePage.total)
    loadMoreHelper?.apply {
        number++
        isLoading = false
        if (!archivePage.hasMore) {
            isLoadingAllItems = true
        }
    }
}

/**
 * A region chip of the archive results: searches again within that region (offline only a
 * snackbar shows). The region becomes the filter's selected one even when there is no query.
 */
class RegionChipClickListener(
    private val activity: SearchActivity,
    private val filter: CurrentFilter,
    private val region: Region,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.hasInternetConnection) {
            activity.showSnackbar(R.string.search_offline_try_later)
            return
        }
        val updated = filter.copy(selectedRegionShortCut = region.shortCut)
        activity.currentFilter = updated
        activity.searchQuery?.let { query ->
            activity.lifecycleScope.launch { activity.searchFilterJob(2, activity, query, updated) }
        }
    }
}
