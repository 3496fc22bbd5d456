/*
 * Keeps the ad row's frame, which NewsTickerAdapter empties and resizes on each bind, along with
 * the adapter whose tag appears in the bind log line.
 */
package app.newsticker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.util3.AppUiHelper;

public final class AdViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final NewsTickerAdapter adapter;
    public final FrameLayout adContainer;

    public AdViewHolder(NewsTickerAdapter newsTickerAdapter, View view) {
        super(view);
        this.adapter = newsTickerAdapter;
        View findViewById = view.findViewById(R.id.newsticker_item_ad_root);
        // The cast throws ClassCastException if the ad layout gives this id to a view that is not
        // a FrameLayout.
        this.adContainer = (FrameLayout) findViewById;
        Context context = newsTickerAdapter.context;
        AppUiHelper.getDisplaySize(context);
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
