/*
 * Drives paging for a list. On each scroll it checks how close the last visible row is to the end.
 * If the shared LoadMoreState is neither loading nor finished, it marks the state loading and
 * calls its onLoadMore function with its argument. No further load can start until something
 * clears loading again.
 */
package search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.TextJoiner;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import logging.AppLog;

public final class LoadMoreScrollListener extends OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final LoadMoreState loadState;
    public final int threshold;

    public LoadMoreScrollListener(LinearLayoutManager linearLayoutManager, LoadMoreState pagingState, int i) {
        super();
        pagingState.getClass();
        this.layoutManager = linearLayoutManager;
        this.loadState = pagingState;
        this.threshold = i;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LoadMoreState pagingState = loadState;
        if (!pagingState.loading && !pagingState.finished) {
            // Example: with 50 items, last visible position 45 and threshold 5, 49 - 45 = 4 is
            // within the threshold and a load starts; at position 43 the remaining 6 is not.
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            // Requests more items once the remaining count falls to the threshold
            if ((layoutManager.getItemCount() - 1) - lastVisible <= threshold) {
                AppLog.logger.log(TextJoiner.concat(lastVisible, layoutManager.getItemCount(), "LoadMore triggered at position=", ", total items: "));
                if (!pagingState.finished) {
                    pagingState.loading = true;
                    ((kotlin.jvm.functions.Function1) pagingState.onLoadMore).invoke(pagingState.argument);
                }
            }
        }
    }
}
