/*
 * Handles a tap on a region row by making the tapped region the only selected one across every
 * group, redrawing the old and new rows, and passing the choice to the presenter's
 * RegionsFragment. The fragment gets the new selectedRegion, loadingState turns false,
 * SelectRegionTask starts, and the list and next button are hidden.
 */
package app.region

import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.model2.Region
import app.model2.RegionGroupWithRegions
import kotlinx.coroutines.launch
import logging.AppLog

class RegionClickListener(
    @JvmField val owner:     RegionHeaderViewHolder,
    @JvmField val region:    Region,
    @JvmField val adapter:   RegionGroupAdapter,
    @JvmField val position:  Int,
    @JvmField val presenter: RegionsFragmentPresenter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val shortCut = region.shortCut
        (owner.adapter.items as List<*>).forEach { group ->
            (group as RegionGroupWithRegions).regions.forEach {
                // Each region is cleared first and then reselected if its shortCut matches.
                // Regions in other groups that share the tapped shortCut end up selected too.
                it.isSelected = false
                if (it.shortCut == shortCut) it.isSelected = true
            }
        }

        adapter.notifyItemChanged(position)
        // This redraws the previously selected row. It must run before selectedIndex is
        // overwritten on the next line, or the old row would keep its highlight.
        adapter.notifyItemChanged(adapter.selectedIndex)
        adapter.selectedIndex = position
        presenter.run {
            (fragment as RegionsFragment?)?.let { fragment: RegionsFragment ->
                fragment.selectedRegion = region
                fragment.loadingState.value = false
                AppLog.logger.info("RegionsFragment -> setSelectedRegion -> region: ${fragment.selectedRegion}")

                // The task runs in the fragment's lifecycleScope, so it is cancelled if the
                // fragment is destroyed.
                fragment.lifecycleScope.launch(block = SelectRegionTask(fragment, region))
                fragment.binding!!.regionRecyclerview.visibility = View.INVISIBLE
                fragment.binding!!.regionNext      .visibility = View.INVISIBLE

                fragment.statsManager.sendEvent(RegionChangeEvent(shortCut))
            }

            // The tracker parameter is updated even when the presenter has no fragment attached.
            analytics.updateTrackerParam("region", shortCut)
        }
    }
}
