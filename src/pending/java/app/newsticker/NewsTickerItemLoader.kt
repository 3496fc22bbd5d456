package app.newsticker

import app.model.NewsTickerArticle

/**
 * Refreshes a single news ticker article through the item fragment's view model.
 */
suspend fun loadNewsTickerItem(fragment: NewsTickerItemFragment, item: NewsTickerArticle) {
    val viewModel = fragment.getViewModel()
    // The flag is read from the fragment when the refresh starts.
    val forceRefresh = fragment.forceRefresh
    viewModel.refreshItem(item, forceRefresh)
}
