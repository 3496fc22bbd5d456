package search

import at.apa.pdfwlclient.ui.search.SearchActivity

/**
 * Puts the search's current results adapter ([SearchActivity.searchAdapter], built by
 * setSearchScope for the chosen scope) on the results list. searchSetupJob kind 0 calls it after
 * the search mode was switched and the search set up again.
 */
fun SearchActivity.bindSearchResultRecyclerView() {
    binding.recyclerview.adapter = searchAdapter
}
