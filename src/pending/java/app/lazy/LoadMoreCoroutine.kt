/*
 * Builds suspend lambdas that callers launch as coroutines for scrolling, page loading and widget
 * refresh work. scrollToItemBlock starts a Default priority scroll on the node's list state, with
 * the snapToItemBlock lambda as its body, so the snap happens inside that scroll session.
 */
package app.lazy

import app.coroutines.CoroutineScope
import app.gestures.ScrollPriority
import app.valraro.FenlaTroFragment
import app.layout.ScrollNode
import app.logging.AppLog
import app.scroll.ScrollScope
import app.reader.NewsWidgetUpdater

object LoadMoreCoroutine {

    /**
     * The lambda has a ScrollScope receiver but never uses it; it calls snapToItem on the captured
     * state.
     */
    fun snapToItemBlock(state: ListState, index: Int, scrollOffset: Int): suspend ScrollScope.() -> Unit = {
        state.snapToItem(index, scrollOffset)
    }

    // Scrolls the node's list to the given item with no extra offset.
    fun scrollToItemBlock(node: ScrollNode, index: Int): suspend CoroutineScope.() -> Unit = {
        val state = node.controller.state
        state.scroll(ScrollPriority.Default, snapToItemBlock(state, index, 0))
    }

    // Loads the requested page and hands the result back to the presenter.
    fun loadMoreBlock(page: Int, fragment: FenlaTroFragment): suspend CoroutineScope.() -> Unit = {
        AppLog.log("FenlaTroFragment -> loadMore, page=$page")
        val result = fragment.presenter.loadBooks(
            fragment.isSearch,
            fragment.shelfId,
            page,
            fragment.pageSize,
            fragment.keyword
        )
        fragment.presenter.showBooks(result, page, true, false)
    }

    /**
     * Returns a lambda that only passes the widget id to the host's widgetStateHelper when it
     * runs.
     */
    fun widgetUpdateBlock(host: NewsWidgetUpdater, widgetId: Int): suspend CoroutineScope.() -> Unit = {
        host.widgetStateHelper.update(widgetId)
    }
}
