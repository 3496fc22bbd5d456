package app.fenlatro;

import java.util.List;

import y0.w0_2;

public final class ScrollEndCollector implements fq.i_2 {
    public final List items;
    public final l0.u_2 listState;
    public final rp.l_2 onLoadMore;
    public final w0_2 canLoadMore;
    public final w0_2 isLoading;
    public final w0_2 isRefreshing;
    public final w0_2 pageIndex;

    public ScrollEndCollector(List list, l0.u_2 listState, rp.l_2 onLoadMore, w0_2 canLoadMore, w0_2 isLoading, w0_2 isRefreshing, w0_2 pageIndex) {
        this.items = list;
        this.listState = listState;
        this.onLoadMore = onLoadMore;
        this.canLoadMore = canLoadMore;
        this.isLoading = isLoading;
        this.isRefreshing = isRefreshing;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object c(Object obj, hp.c_2 continuation) {
        List list = (List) obj;
        // Nothing is requested while the item list is empty.
        boolean empty = this.items.isEmpty();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (!empty) {
            l0.o_2 lastVisibleItem = (l0.o_2) ep.m.m0(list);
            // request the next page once the last item is visible
            if ((lastVisibleItem != null ? lastVisibleItem.a : -1) >= this.listState.g().n - 1 && (Boolean) this.canLoadMore.getValue()
                    && !(Boolean) this.isLoading.getValue() && !(Boolean) this.isRefreshing.getValue()) {
                // Asks for the page after the current one: with pageIndex 2 the action carries 3.
                LoadPageAction action = new LoadPageAction(((Number) this.pageIndex.getValue()).intValue() + 1);
                this.onLoadMore.invoke(action);
            }
        }
        return unit;
    }
}
