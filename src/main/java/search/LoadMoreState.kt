package search

/**
 * Paging state of the archive search results: [argument] is the next page to request (page 0 comes
 * with the search itself), [loading] is set while a page is requested, [finished] once the server
 * reported the last page. LoadMoreScrollListener calls [onLoadMore] with the next page when the
 * list nears its end; the archive search updates the state when the page arrived.
 */
class LoadMoreState(@JvmField val onLoadMore: (Int) -> Unit) {
    @JvmField var argument: Int = 1
    @JvmField var loading: Boolean = false
    @JvmField var finished: Boolean = false

    /** The next page to request ([argument]), as the archive search counts it. */
    var number: Int
        get() = argument
        set(value) {
            argument = value
        }

    /** Whether a page is being requested ([loading]). */
    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /** Whether all pages are loaded ([finished]). */
    var isLoadingAllItems: Boolean
        get() = finished
        set(value) {
            finished = value
        }
}
