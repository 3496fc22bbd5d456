/*
 * Shows NavigationRessort titles in a RecyclerView and marks the expanded ressort with a visible
 * marker and the selected colour. selectItem moves the selection: it clears isExpanded on the old
 * item, sets it on the new one, and notifies both positions with payload 13. The payload form of
 * onBindViewHolder then reruns only RessortViewHolder.updateMarker, and it falls back to a full
 * bind when the payload list is empty.
 */
package app.navigation2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.navigation3.NavigationRessort;


import helpers.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RessortAdapter extends RecyclerView.Adapter {
    public final List items;
    public final String title;
    public final PDFReaderNavigationView navigationView;
    public final int defaultTextColor;
    public final int selectedTextColor;
    /**
     * Starts at 0, so the first selectItem call clears item 0 even if it was never expanded. On an
     * empty list, selectItem throws IndexOutOfBoundsException.
     */
    public int selectedIndex;

    public RessortAdapter(Context context, String title, ArrayList items, PDFReaderNavigationView navigationView) {
        title.getClass();
        items.getClass();
        this.title = title;
        this.items = items;
        this.navigationView = navigationView;
        this.defaultTextColor = context.getColor(R.color.pdf_navigation_ressorttitle);
        this.selectedTextColor = context.getColor(R.color.pdf_navigation_ressorttitle_selected);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RessortViewHolder holder2 = (RessortViewHolder) holder;
        NavigationRessort item = (NavigationRessort) this.items.get(position);
        item.getClass();

        // holder2.adapter is this adapter, because onCreateViewHolder passes this when it builds
        // the holder.
        holder2.root.setOnClickListener(
                new RessortItemClickListener(holder2.adapter, position, item)
        );

        holder2.titleView.setText(item.ressortTitle);
        holder2.updateMarker(position);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        RessortViewHolder holder2 = (RessortViewHolder) holder;
        payloads.getClass();
        // Only Integer payloads equal to 13 are acted on, so a non-empty list of other payloads
        // leaves the row unchanged.
        if (!payloads.isEmpty()) {
            Iterator iterator = payloads.iterator();
            while (iterator.hasNext()) {
                Object payload = iterator.next();
                if (payload instanceof Integer) {
                    int n = ((Number) payload).intValue();
                    if (13 == n) {
                        holder2.updateMarker(position);
                    }
                }
            }
        } else {
            this.onBindViewHolder((RecyclerView.ViewHolder) holder2, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Messages.inflate(parent, R.layout.ereader_navigation_item_ressort, parent, false);
        return new RessortViewHolder(this, Objects.requireNonNull(view));
    }

    public final void selectItem(int index) {
        ((NavigationRessort) this.items.get(this.selectedIndex)).isExpanded = false;
        // When index equals selectedIndex, the item is cleared first and then set again, so it
        // ends up expanded.
        this.notifyItemChanged(this.selectedIndex, 13);
        ((NavigationRessort) this.items.get(index)).isExpanded = true;
        this.notifyItemChanged(index, 13);
        this.selectedIndex = index;
    }
}
