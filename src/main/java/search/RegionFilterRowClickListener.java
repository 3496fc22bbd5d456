package search;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Click on a region row of the search filter: flips the row's selection and redraws it, then
 * hands the region's short cut and the position to the adapter's persistFilterSelection. Only
 * items with a short cut are passed on.
 */
public final class RegionFilterRowClickListener implements View.OnClickListener {
    public final FilterListItem item;
    public final RegionFilterAdapter adapter;
    public final int position;

    public RegionFilterRowClickListener(FilterListItem item, RegionFilterAdapter adapter, int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        item.isSelected ^= true;
        adapter.notifyItemChanged(position);
        String shortCut = item.shortCut;
        if (shortCut != null) {
            Function2 persistFilterSelection = adapter.persistFilterSelection;
            if (persistFilterSelection != null) {
                persistFilterSelection.invoke(shortCut, Integer.valueOf(position));
            }
        }
    }
}
