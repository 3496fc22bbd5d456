/*
 * Holds the header TextView of a region section, looked up once when the holder is built; a layout
 * without that id throws NullPointerException here.
 */
package search;

import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RegionHeaderViewHolder extends ViewHolder {
    public final TextView header;

    public RegionHeaderViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.search_filter_region_header);
        findViewById.getClass();
        this.header = (TextView) findViewById;
    }
}
