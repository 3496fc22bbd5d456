package search;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Click on a search result row: hands the result and its position to the adapter's
 * onItemClickListener (the search screen opens the result's issue). Without a listener the click
 * does nothing.
 */
public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultListAdapter adapter;
    public final SearchResult result;
    public final int position;

    public SearchResultClickListener(SearchResultListAdapter adapter, SearchResult result, int position) {
        this.adapter = adapter;
        this.result = result;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Function2 listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(result, Integer.valueOf(position));
        }
    }
}
