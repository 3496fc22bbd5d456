/*
 * Caches the three views of a region row: the clickable container, the name text and the check
 * icon, so binding needs no lookups. Each lookup is null-checked through getClass(). A layout
 * missing any of the ids therefore throws NullPointerException when the holder is created, not
 * when it is bound.
 */
package search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RegionRowViewHolder extends ViewHolder {
    public final ConstraintLayout row;
    public final TextView name;
    public final ImageView check;

    public RegionRowViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.search_filter_region_row);
        findViewById.getClass();
        this.row = (ConstraintLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.search_filter_region_name);
        findViewById2.getClass();
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.search_filter_region_check);
        findViewById3.getClass();
        this.check = (ImageView) findViewById3;
    }
}
