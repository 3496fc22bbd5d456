/*
 * Flow collector that asks for the next page of a lazy list when scrolling reaches its end. Each
 * emitted value is the list of currently visible item layouts. The collector compares the last
 * item's index with the total item count. If paging is allowed and no load or refresh is running,
 * it calls onLoadMore with a LoadPageAction for the page after pageIndex.
 */
package app.fenlatro;

import java.util.List;

import androidx.compose.runtime.MutableState;

public final class ScrollEndCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final List items;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final kotlin.jvm.functions.Function1 onLoadMore;
    public final MutableState canLoadMore;
    public final MutableState isLoading;
    public final MutableState isRefreshing;
    public final MutableState pageIndex;

    public ScrollEndCollector(List list, androidx.compose.foundation.lazy.LazyListState listState, kotlin.jvm.functions.Function1 onLoadMore, MutableState canLoadMore, MutableState isLoading, MutableState isRefreshing, MutableState pageIndex) {
        this.items = list;
        this.listState = listState;
        this.onLoadMore = onLoadMore;
        this.canLoadMore = canLoadMore;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        // Emptiness is taken from the list captured at construction, not from the emitted one, so
        // nothing is requested before any items exist.
        boolean empty = this.items.isEmpty();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (!empty) {
            androidx.compose.foundation.lazy.LazyListMeasuredItem lastVisibleItem = (androidx.compose.foundation.lazy.LazyListMeasuredItem) kotlin.collections.CollectionsKt.lastOrNull(list);
            // request the next page once the last item is visible
            if ((lastVisibleItem != null ? lastVisibleItem.getIndex() : -1) >= this.listState.getLayoutInfo().getTotalItemsCount() - 1 && (Boolean) this.canLoadMore.getValue()
                    && !(Boolean) this.isLoading.getValue() && !(Boolean) this.isRefreshing.getValue()) {
                // Example: with 20 items and a last visible index of 19, the check 19 >= 20 - 1
                // passes; with pageIndex at 2, LoadPageAction(3) is sent.
                LoadPageAction action = new LoadPageAction(((Number) this.pageIndex.getValue()).intValue() + 1);
                this.onLoadMore.invoke(action);
            }
        }
        // Returns at once without suspending, whether or not a page was requested.
        return unit;
    }
}
