package app.region

import android.view.View
import app.model2.RegionGroupWithRegions

/** A tap on a region group row: flips the group's visible flag and redraws only that row. */
class RegionGroupToggleListener(
    private val item: RegionGroupWithRegions,
    private val adapter: RegionGroupAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.regionGroup.visible = !item.regionGroup.visible
        adapter.notifyItemChanged(position)
    }
}
