package app.newsticker;

import android.view.View;

/**
 * Tap on a news ticker row: hands the row's article to the adapter's item click handler, if one is
 * set.
 */
public final class NewsTickerItemClickListener implements View.OnClickListener {

    private final NewsTickerAdapter adapter;
    private final NewsAdapterItem item;

    public NewsTickerItemClickListener(NewsTickerAdapter adapter, NewsAdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickHandler != null) {
            adapter.itemClickHandler.invoke(item.getNewsTickerItem());
        }
    }
}
