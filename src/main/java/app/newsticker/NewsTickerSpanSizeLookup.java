/*
 * Gives each adapter position a column span in the news ticker grid, based on where ads sit. Ads
 * and the hero take 6, the two items after the hero take 3 each, and every later item takes 2.
 */
package app.newsticker;

public final class NewsTickerSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final NewsTickerItemFragment fragment;

    public NewsTickerSpanSizeLookup(NewsTickerItemFragment newsTickerItemFragment) {
        super();
        this.fragment = newsTickerItemFragment;
    }

    @Override
    public final int getSpanSize(int i) {
        NewsTickerItemFragment fragment = this.fragment;
        NewsTickerAdapter newsTickerAdapter = fragment.adapter;
        // An ad takes 6 wherever it is placed.
        if (newsTickerAdapter != null && newsTickerAdapter.isAdAt(i)) {
            return 6;
        }
        NewsTickerAdapter newsTickerAdapter2 = fragment.adapter;
        // With ads at both 0 and 2, the hero is at 1 and the pair after it sits at 3 and 4; for
        // example, position 5 gets 2.
        if (newsTickerAdapter2 != null && newsTickerAdapter2.isAdAt(0)) {
            NewsTickerAdapter newsTickerAdapter3 = fragment.adapter;
            if (newsTickerAdapter3 != null && newsTickerAdapter3.isAdAt(2)) {
                if (i != 1) {
                    return (i == 3 || i == 4) ? 3 : 2;
                }
                return 6;
            }
        }
        // Otherwise the hero is at 1 after an ad at 0, at 0 before an ad at 1, or at 0 when no ad
        // leads. A null adapter takes this last path.
        NewsTickerAdapter newsTickerAdapter4 = fragment.adapter;
        if (newsTickerAdapter4 != null && newsTickerAdapter4.isAdAt(0)) {
            if (i == 1) {
                return 6;
            }
            if (i == 2 || i == 3) {
                return 3;
            }
        } else {
            NewsTickerAdapter newsTickerAdapter5 = fragment.adapter;
            if (newsTickerAdapter5 != null && newsTickerAdapter5.isAdAt(1)) {
                if (i == 0) {
                    return 6;
                }
                if (i == 2 || i == 3) {
                    return 3;
                }
            } else {
                if (i == 0) {
                    return 6;
                }
                if (i == 1 || i == 2) {
                    return 3;
                }
            }
        }
        return 2;
    }
}
