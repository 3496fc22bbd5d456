/*
 * Sets spacing around news ticker rows and paints the hero row background, in one of two modes
 * chosen at construction. Mode 0 spaces a tablet grid using the index the adapter's placeholder
 * map gives each position; any other mode spaces a single column. Both modes call
 * ensureInitialized on the fragment before measuring, give ads no side spacing, and treat position
 * 0, or position 1 right after an ad at 0, as the hero.
 */
package app.newsticker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.util3.AppUiHelper;
import app.util3.AppUtils;
import app.support.StringUtils;

import java.util.Map;

public final class NewsTickerItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    public final int mode;
    public final NewsTickerItemFragment fragment;
    public final RecyclerView recyclerView;

    public NewsTickerItemDecoration(NewsTickerItemFragment newsTickerItemFragment, RecyclerView recyclerView, int i) {
        this.mode = i;
        this.fragment = newsTickerItemFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, androidx.recyclerview.widget.RecyclerView.State state) {
        int i;
        Integer index;
        NewsTickerAdapter newsTickerAdapter;
        NewsTickerAdapter newsTickerAdapter2;
        switch (this.mode) {
            case 0:
                // The base implementation zeroes outRect, so any case below that sets nothing
                // leaves the item with no spacing.
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                NewsTickerAdapter newsTickerAdapter3 = this.fragment.adapter;
                // A position absent from the map, or a missing adapter, gives index -1, which
                // matches none of the grid cases below.
                if (newsTickerAdapter3 == null || (index = (Integer) ((Map) newsTickerAdapter3.placeholder).get(position)) == null) {
                    i = -1;
                } else {
                    i = index;
                }
                NewsTickerItemFragment newsTickerItemFragment = this.fragment;
                newsTickerItemFragment.ensureInitialized();
                int dpToPx2 = AppUiHelper.dpToPx(16.0f);
                // dpToPx2 is the base unit computed from 16 dp; dimension is the hero padding used
                // on the outer edges of the grid.
                int dimension = (int) this.recyclerView.getResources().getDimension(R.dimen.newsticker_list_hero_padding);
                NewsTickerAdapter newsTickerAdapter4 = this.fragment.adapter;
                if (newsTickerAdapter4 != null && newsTickerAdapter4.isAdAt(position)) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Ad -> no margin"));
                    outRect.set(0, 0, 0, 0);
                    return;
                } else if (position == 0 || (position == 1 && (newsTickerAdapter2 = this.fragment.adapter) != null && newsTickerAdapter2.isAdAt(0))) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Using first item margins"));
                    outRect.set(0, 0, 0, (int) (dpToPx2 * 1.5d));
                    view.setBackground(this.recyclerView.getContext().getDrawable(R.drawable.background_newsticker_hero));
                } else if (i == 1) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Using second item margins"));
                    outRect.set(dimension, dpToPx2, (int) (dpToPx2 * 0.75d), dpToPx2);
                } else if (i == 2) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Using third item margins"));
                    outRect.set((int) (dpToPx2 * 0.75d), dpToPx2, dimension, dpToPx2);
                } else if (i >= 3 && (i - 3) % 3 == 0) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Using first item in a row of three margins"));
                    outRect.set(dimension, dpToPx2, (-1) * (dimension / 3) + dpToPx2, dpToPx2);
                } else if (i >= 3 && (i - 3) % 3 == 1) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Using second item in a row of three margins"));
                    int i5 = dimension / 3;
                    outRect.set(i5 + (dpToPx2 / 2), dpToPx2, i5 + (dpToPx2 / 2), dpToPx2);
                } else if (i >= 3 && (i - 3) % 3 == 2) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position, ") Using third item in a row of three margins"));
                    outRect.set((-1) * (dimension / 3) + dpToPx2, dpToPx2, dimension, dpToPx2);
                }
                return;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                int position2 = parent.getChildAdapterPosition(view);
                int itemCount = state.getItemCount();
                NewsTickerItemFragment newsTickerItemFragment2 = this.fragment;
                newsTickerItemFragment2.ensureInitialized();
                int dpToPx3 = AppUiHelper.dpToPx(16.0f);
                NewsTickerAdapter newsTickerAdapter5 = this.fragment.adapter;
                // In list mode an ad at position 0 gets no spacing, while later ads get one unit
                // above and a quarter unit below.
                if (newsTickerAdapter5 != null && newsTickerAdapter5.isAdAt(position2)) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position2, ") Ad -> no margin"));
                    if (position2 == 0) {
                        outRect.set(0, 0, 0, 0);
                        return;
                    } else {
                        outRect.set(0, dpToPx3, 0, (int) (dpToPx3 * 0.25d));
                        return;
                    }
                } else if (position2 == 0 || (position2 == 1 && (newsTickerAdapter = this.fragment.adapter) != null && newsTickerAdapter.isAdAt(0))) {
                    AppUtils.logDebug(timber.log.Timber.Forest, StringUtils.concat("NewsTicker -> (position=", position2, ") Using first item margins"));
                    outRect.set(0, 0, 0, (int) (dpToPx3 * 1.5d));
                    // The background is set on every measurement, not only when the view is first
                    // bound.
                    view.setBackground(this.recyclerView.getContext().getDrawable(R.drawable.background_newsticker_hero));
                    return;
                } else if (position2 == itemCount - 1) {
                    outRect.set(0, dpToPx3, 0, (int) (dpToPx3 * 1.5d));
                    return;
                } else {
                    outRect.set(0, dpToPx3, 0, 0);
                    return;
                }
        }
    }
}
