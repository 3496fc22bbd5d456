/*
 * One adapter class serves three different lists, fixed by the constructor used: viewType 0 shows
 * region groups as expandable rows of chips, 1 shows vouchers with a validity line, and 2 shows a
 * string list with one checked entry. The shared fields source, extra, items and selectedIndex
 * change meaning with the mode. j, h and a each switch on viewType and cast these fields to match:
 * j builds the holder, h fills it for a position, and a reports the count.
 */
package app.region;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import g9.c1_2;
import g9.d0_2;

import app.reader.ui.NavigationClickListener;
import ui.SettingsClickListener;

import talvazo.SubscriptionViewHolder;

import app.util3.DateUtil;

import model.Region;
import model.RegionGroup;
import app.model2.RegionGroupWithRegions;
import app.model2.Voucher;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import mj.k_2;

import u8.i_2;
import u8.l_2;

public final class RegionAdapter extends d0_2 {

    // selects which of the three adapters this instance acts as
    public final int viewType;

    // click listener, date formatter or player control view, depending on viewType
    public final Object source;

    // context for viewType 1, item values for viewType 2
    public Object extra;

    /**
     * Holds a List of RegionGroupWithRegions in mode 0, a List of Voucher in mode 1 and a String
     * array in mode 2; every method casts it by viewType, so assigning the wrong kind fails with
     * ClassCastException on the next count or bind.
     */
    public Object items;

    // layout resource for viewType 1, selected position for viewType 2
    public int selectedIndex;

    /**
     * Mode 0: items starts empty, so a() returns 0 until a group list is assigned; the listener is
     * read back from source when chips are bound.
     */
    public RegionAdapter(AuthClickListener source) {
        super();
        viewType = 0;
        this.source = source;
        items = Collections.emptyList();
    }

    public RegionAdapter(Context context, DateUtil dateUtil) {
        super();
        viewType = 1;
        this.extra = context;
        this.source = dateUtil;
        items = Collections.emptyList();
        selectedIndex = -1;
    }

    /**
     * Mode 2: selectedIndex is left at 0, so the first label shows as checked until the field is
     * changed.
     */
    public RegionAdapter(l_2 source, String[] items, float[] itemValues) {
        super();
        viewType = 2;
        this.source = source;
        this.items = items;
        this.extra = itemValues;
    }


    /**
     * Chooses the holder by this.viewType and ignores the viewType argument, so every row of one
     * instance gets the same kind of holder.
     */
    @Override
    public final c1_2 j(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                return new RegionHeaderViewHolder(
                    this,
                    m6.a_2.d(parent, R.layout.item_region, parent, false)
                );
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(
                    selectedIndex, parent, false
                );
                SubscriptionViewHolder viewHolder = new SubscriptionViewHolder(view);
                // The three text views are looked up after the holder is built and are read by the
                // mode 1 branch of h.
                viewHolder.titleView = view.findViewById(R.id.tv_talvazo_name);
                viewHolder.subtitleView = view.findViewById(R.id.tv_talvazo_code);
                viewHolder.dateView = view.findViewById(R.id.tv_talvazo_valid);
                return viewHolder;
        }


        // Mode 2 falls out of the switch; its row is inflated with the context of the l_2 source
        // rather than the parent's.
        View v = LayoutInflater.from(((l_2) source).getContext())
            .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new i_2(v);

    }

    /**
     * Binds one position under the same mode switch; each branch casts holder to the kind j made
     * for that mode.
     */
    @Override
    public final void h(c1_2 holder, int position) {
        switch (viewType) {
            case 0:
                RegionHeaderViewHolder cast = (RegionHeaderViewHolder) holder;
                RegionGroupWithRegions item = ((List<RegionGroupWithRegions>) items).get(position);
                ImageView expandButton = cast.expandButton;
                TextView header = cast.header;
                LinearLayout layout = cast.chipGroup;
                List<Region> regions = item.regions;
                RegionGroup regionGroup = item.regionGroup;
                // The group's visible flag decides both the expand icon and whether its chips are
                // shown.
                boolean visibility = regionGroup.visible;

                // Headers appear only when the list holds more than one group: with three groups
                // each header is shown and a hidden group's chips go GONE, while with one group
                // the header goes away and the chips are always shown, whatever visible says.
                if (((List<RegionGroupWithRegions>) cast.adapter.items).size() > 1) {
                    // we have /more/ than one group
                    cast.headerGroup.setVisibility(View.VISIBLE);
                    header.setText(regionGroup.name);
                    expandButton.setImageDrawable(
                        visibility ? cast.expandLessIcon : cast.expandMoreIcon
                    );
                    header.setTextAppearance(R.style.CustomFont_Region_RegionGroup_Text);
                    expandButton.setColorFilter(
                        expandButton.getContext().getColor(
                            R.color.region_regiongroup_text)
                    );
                    layout.setVisibility(
                        visibility ? View.VISIBLE : View.GONE
                    );

                } else {
                    // only one group => no group
                    layout.setVisibility(
                        View.VISIBLE
                    );
                    cast.headerGroup.setVisibility(View.GONE);
                }


                // Holders are recycled, so old chips are removed first; without this, chips from
                // earlier bindings would pile up in the row.
                layout.removeAllViews();

                for (Region region : regions) {
                    ChipGroup chipGroup = new ChipGroup(layout.getContext());
                    chipGroup.setLayoutParams(
                        new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    );
                    chipGroup.setPadding(0, 0, 0, 0);
                    Chip chip = new Chip(layout.getContext());
                    chip.setText(region.name);
                    chip.setContentDescription(region.name);
                    chip.setChipStrokeWidth(2f);
                    // same corner shape and size on every corner
                    float radius = 32f;
                    k_2 topLeftCorner = new k_2();
                    k_2 topRightCorner = new k_2();
                    k_2 bottomRightCorner = new k_2();
                    k_2 bottomLeftCorner = new k_2();
                    mj.e_2 topEdge = new mj.e_2(0);
                    mj.e_2 rightEdge = new mj.e_2(0);
                    mj.e_2 bottomEdge = new mj.e_2(0);
                    mj.e_2 leftEdge = new mj.e_2(0);
                    // All four corners get the same size of 32, and the twelve corner, size and
                    // edge parts are assigned to the shape model field by field before it goes to
                    // the chip.
                    mj.a_2 topLeftSize = new mj.a_2(radius);
                    mj.a_2 topRightSize = new mj.a_2(radius);
                    mj.a_2 bottomRightSize = new mj.a_2(radius);
                    mj.a_2 bottomLeftSize = new mj.a_2(radius);
                    mj.l_2 shapeAppearanceModel = new mj.l_2(0);
                    shapeAppearanceModel.a = topLeftCorner;
                    shapeAppearanceModel.b = topRightCorner;
                    shapeAppearanceModel.c = bottomRightCorner;
                    shapeAppearanceModel.d = bottomLeftCorner;
                    shapeAppearanceModel.e = topLeftSize;
                    shapeAppearanceModel.f = topRightSize;
                    shapeAppearanceModel.g = bottomRightSize;
                    shapeAppearanceModel.h = bottomLeftSize;
                    shapeAppearanceModel.i = topEdge;
                    shapeAppearanceModel.j = rightEdge;
                    shapeAppearanceModel.k = bottomEdge;
                    shapeAppearanceModel.l = leftEdge;
                    chip.setShapeAppearanceModel(shapeAppearanceModel);
                    chip.setClickable(true);
                    // The chip is checkable, but its check icon is hidden, so selection shows only
                    // through the colors and text style set below.
                    chip.setCheckable(true);
                    chip.setCheckedIconVisible(false);

                    // The listener gets the holder, region, adapter, position and the listener
                    // from source; the cast holds because the mode 0 constructor only accepts an
                    // AuthClickListener.
                    chip.setOnClickListener(new RegionClickListener(cast, region, cast.adapter, position, (AuthClickListener) cast.adapter.source));

                    // isSelected picks the matching stroke, background and text style and sets the
                    // chip's selected state, so the two agree.
                    if (region.isSelected) {
                        chip.setSelected(true);
                        chip.setChipStrokeColorResource(R.color.region_chip_stroke_selected);
                        chip.setChipBackgroundColorResource(R.color.region_chip_bg_selected);
                        chip.setTextAppearanceResource(R.style.RegionChipTextStyle_Selected);
                    } else {
                        chip.setSelected(false);
                        chip.setChipStrokeColorResource(R.color.region_chip_stroke_unselected);
                        chip.setChipBackgroundColorResource(R.color.region_chip_bg_unselected);
                        chip.setTextAppearanceResource(R.style.RegionChipTextStyle_Unselected);

                    }

                    chipGroup.addView(chip);
                    layout.addView(chipGroup);
                }

                // A click on the whole row goes to a NavigationClickListener for this group and
                // position.
                cast.a.setOnClickListener(
                    new NavigationClickListener(item, this, position, 1)
                );

                break;
            case 1:
                SubscriptionViewHolder talvazoCast = (SubscriptionViewHolder) holder;
                Context context = (Context) extra;
                DateUtil dateUtil = (DateUtil) source;
                Voucher voucher = ((List<Voucher>) items).get(position);
                talvazoCast.titleView.setText(voucher.name);
                talvazoCast.subtitleView.setText(voucher.code);
                String dateText;
                LocalDate dateFrom = voucher.issuesFrom;
                LocalDate dateTill = voucher.issuesTo;
                // Picks the validity text by which dates exist: both give the through-all text,
                // only issuesFrom gives the from text, only issuesTo gives the till text, and
                // neither gives an empty string; each date goes through formatServerDate first.
                if (dateFrom != null && dateTill != null) {
                    dateText = String.format(
                        context.getString(R.string.talvazo_validthrough_all),
                        dateUtil.formatServerDate(dateFrom), dateUtil.formatServerDate(dateTill)
                    );
                } else if (dateFrom != null) {
                    dateText = String.format(
                        context.getString(R.string.talvazo_validthrough_from),
                        dateUtil.formatServerDate(dateFrom)
                    );
                } else if (dateTill != null) {
                    dateText = String.format(
                        context.getString(R.string.talvazo_validthrough_till),
                        dateUtil.formatServerDate(dateTill)
                    );
                } else {
                    dateText = "";
                }

                // An empty text hides the date view with GONE, so a voucher without dates leaves
                // no gap.
                if (dateText.isEmpty()) {
                    talvazoCast.dateView.setVisibility(View.GONE);
                } else {
                    talvazoCast.dateView.setVisibility(View.VISIBLE);
                    talvazoCast.dateView.setText(dateText);
                }
                break;
            default:
                i_2 settingsViewHolder = (i_2) holder;
                View checkView = settingsViewHolder.v;
                View itemView = settingsViewHolder.a;
                // The label is set only while position is inside the array; past the end, the text
                // view keeps whatever text it had before.
                if (position < ((String[]) items).length) {
                    settingsViewHolder.u.setText(((String[]) items)[position]);
                }
                // Only the row at selectedIndex shows its check view; the other rows use
                // INVISIBLE, so they keep the same layout space.
                if (position == selectedIndex) {
                    itemView.setSelected(true);
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setSelected(false);
                    checkView.setVisibility(View.INVISIBLE);
                }
                itemView.setOnClickListener(
                    new SettingsClickListener(position, 1, this)
                );
                break;
        }
    }

    /**
     * The count comes from items: list size in modes 0 and 1, array length otherwise.
     */
    @Override
    public final int a() {
        return switch (viewType) {
            case 0 -> ((List<RegionGroupWithRegions>) items).size();
            case 1 -> ((List<Voucher>) items).size();
            default -> ((String[]) items).length;
        };
    }
}
