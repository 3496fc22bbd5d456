package app.region;

import android.view.View;

import app.model2.RegionGroupWithRegions;

/**
 * Tap on a region group row: flips the group's flag (RegionGroup.visible, the group's only state
 * kept outside equals) and redraws only that row.
 */
public final class RegionGroupClickListener implements View.OnClickListener {
    public final RegionGroupWithRegions item;
    public final RegionAdapter adapter;
    public final int position;

    public RegionGroupClickListener(RegionGroupWithRegions item, RegionAdapter adapter, int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        item.regionGroup.visible ^= true;
        adapter.notifyItemChanged(position);
    }
}
