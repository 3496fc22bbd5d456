package app.region

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.model2.RegionGroupWithRegions
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The region choice list: one row per region group, with a chip per region. A tap on a chip
 * selects that region (RegionClickListener, which reports to [source]); with more than one group a
 * tap on a row opens or closes the group.
 */
class RegionGroupAdapter(@JvmField val source: RegionsFragmentPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var items: List<RegionGroupWithRegions> = emptyList()

    /** Position of the row holding the selected region, redrawn when another region is chosen. */
    @JvmField var selectedIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RegionHeaderViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_region, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cast = holder as RegionHeaderViewHolder
        val item = items[position]
        val expandButton = cast.expandButton
        val header = cast.header
        val layout = cast.chipGroup
        val regionGroup = item.regionGroup
        val visibility = regionGroup.visible

        // The header, arrow and collapsing are used only with more than one group. With a single
        // group its chips are always shown and the header row is hidden.
        if (cast.adapter.items.size > 1) {
            // we have /more/ than one group
            header.text = regionGroup.name
            expandButton.setImageDrawable(if (visibility) cast.expandLessIcon else cast.expandMoreIcon)
            header.setTextAppearance(R.style.CustomFont_Region_RegionGroup_Text)
            expandButton.setColorFilter(expandButton.context.getColor(R.color.region_regiongroup_text))
            layout.visibility = if (visibility) View.VISIBLE else View.GONE
        } else {
            // only one group => no group
            layout.visibility = View.VISIBLE
            cast.headerGroup.visibility = View.GONE
        }

        // Holders are recycled, so chips from an earlier binding are cleared first.
        layout.removeAllViews()

        for (region in item.regions) {
            // Each region gets its own wrap-content ChipGroup holding a single chip, stacked in the
            // LinearLayout.
            val chipGroup = ChipGroup(layout.context)
            chipGroup.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            chipGroup.setPadding(0, 0, 0, 0)
            val chip = Chip(layout.context)
            chip.text = region.name
            chip.contentDescription = region.name
            chip.chipStrokeWidth = 2f
            // same corner shape and size on every corner
            val radius = 32f
            chip.shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(radius)
                .build()
            chip.isClickable = true
            chip.isCheckable = true
            // The check icon is hidden, so selection shows only through the stroke, background and
            // text style set below.
            chip.isCheckedIconVisible = false

            chip.setOnClickListener(RegionClickListener(cast, region, cast.adapter, position, cast.adapter.source))

            // The selected look comes from the region model, not from the chip's own checked state.
            if (region.isSelected) {
                chip.isSelected = true
                chip.setChipStrokeColorResource(R.color.region_chip_stroke_selected)
                chip.setChipBackgroundColorResource(R.color.region_chip_bg_selected)
                chip.setTextAppearanceResource(R.style.RegionChipTextStyle_Selected)
            } else {
                chip.isSelected = false
                chip.setChipStrokeColorResource(R.color.region_chip_stroke_unselected)
                chip.setChipBackgroundColorResource(R.color.region_chip_bg_unselected)
                chip.setTextAppearanceResource(R.style.RegionChipTextStyle_Unselected)
            }

            chipGroup.addView(chip)
            layout.addView(chipGroup)
        }

        // A tap anywhere on the row opens or closes the bound group.
        cast.itemView.setOnClickListener(RegionGroupToggleListener(item, this, position))
    }

    override fun getItemCount(): Int = items.size
}
