/*
 * Shows a mixed list of section headers and selectable region rows, built from FilterListItem
 * objects held in items. Headers only show a name. Rows show a name, a check mark when selected,
 * and a click listener that gets the item, this adapter and the row position.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RegionFilterAdapter extends Adapter {
    /**
     * Typed as Object but must hold a List of FilterListItem; every method casts it, so any other
     * type throws ClassCastException.
     */
    public Object items;
    public Function2 persistFilterSelection;

    @Override
    public final int getItemCount() {
        return ((List) items).size();
    }

    // Section headers use view type 0, region rows view type 1
    @Override
    public final int getItemViewType(int position) {
        if (((FilterListItem) ((List) items).get(position)).isSection) {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        FilterListItem item = (FilterListItem) ((List) this.items).get(i);
        if (item.isSection) {
            ((RegionHeaderViewHolder) viewHolder).header.setText(item.name);
            return;
        }
        RegionRowViewHolder regionRowViewHolder = (RegionRowViewHolder) viewHolder;
        regionRowViewHolder.name.setText(item.name);
        if (item.isSelected) {
            regionRowViewHolder.check.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows take no space for the check.
            regionRowViewHolder.check.setVisibility(View.GONE);
        }
        // A new listener is made on each bind, so it carries the position and item of this bind,
        // not of an earlier one.
        regionRowViewHolder.row.setOnClickListener(new RegionFilterRowClickListener(item, this, i));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType returns 0 for section items, and every other view type is inflated as a
        // region row.
        if (i == 0) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_filter_region_header, viewGroup, false);
            inflate.getClass();
            return new RegionHeaderViewHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_filter_region_row, viewGroup, false);
        inflate2.getClass();
        return new RegionRowViewHolder(inflate2);
    }
}
