/*
 * Serves a news ticker fragment as both its pull-to-refresh listener and its tab title strategy.
 * Each tab's title comes from the channel at the same index in the fragment's view model items. A
 * refresh walks the pager adapter's weakly held page fragments, asks each page whose view exists
 * to reload its feed, and then stops the refresh spinner.
 */
package app.newsticker;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.FragmentNewstickerBinding;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.ApaSwipeToRefresh;

import app.livecontent.ScreenSlidePagerAdapter;
import app.ui.binding.TextViewHolder;
import app.model.ChannelItem;

import java.lang.ref.WeakReference;

public final class NewsTickerBinder implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    public final NewsTickerFragment container;

    public NewsTickerBinder(NewsTickerFragment fragment) {
        this.container = fragment;
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab holder, int i) {
        int defaultIndex = NewsTickerFragment.DEFAULT_INDEX;
        // The tab index must be valid for the view model's items, or get throws
        // IndexOutOfBoundsException.
        String title = ((ChannelItem) container.getViewModel().items.get(i)).title;
        // setCustomView must run first so that getCustomView returns the inflated tab_newsticker
        // view that receives the title.
        holder.setCustomView(R.layout.tab_newsticker);
        View view = holder.getCustomView();
        TextViewHolder handler = view != null ? new TextViewHolder((TextView) view) : null;
        if (handler != null) {
            TextView textView2 = (TextView) handler.textView;
            if (textView2 != null) {
                textView2.setText(title);
            }
        }
    }

    @Override
    public void onRefresh() {
        int defaultIndex = NewsTickerFragment.DEFAULT_INDEX;
        timber.log.Timber.Forest.d("NewsTicker -> ScreenSlidePagerAdapter refresh all feeds");
        NewsTickerFragment fragment = this.container;
        ScreenSlidePagerAdapter screenSlidePagerAdapter = fragment.adapter;
        if (screenSlidePagerAdapter != null) {
            SparseArray sparseArray = screenSlidePagerAdapter.fragmentRefs;
            if (sparseArray != null) {
                int i = 0;
                int size = sparseArray.size();
                while (true) {
                    if (!(i < size)) {
                        break;
                    }
                    int i2 = i + 1;
                    sparseArray.keyAt(i);
                    // Pages are held by WeakReference, so a page that has already been collected
                    // yields null and only gets logged.
                    NewsTickerItemFragment newsTickerItemFragment = (NewsTickerItemFragment) ((WeakReference) sparseArray.valueAt(i)).get();
                    // Pages whose view is not created yet are skipped and logged with a warning
                    // instead of being refreshed.
                    if (newsTickerItemFragment != null && newsTickerItemFragment.getViewCreated()) {
                        timber.log.Timber.Forest.d("NewsTicker -> ScreenSlidePagerAdapter refresh ".concat(newsTickerItemFragment.describe()));
                        newsTickerItemFragment.refreshFeed();
                    } else {
                        timber.log.Timber.Forest.w(kotlin.jvm.internal.Intrinsics.stringPlus("NewsTicker -> ScreenSlidePagerAdapter, view not created yet! do not refresh ",
                                newsTickerItemFragment != null ? newsTickerItemFragment.describe() : null));
                    }
                    i = i2;
                }
            }
        }
        // The spinner is switched off right after the refresh calls are issued, and also when
        // there is no pager adapter, so every path through this method clears it.
        FragmentNewstickerBinding binding = fragment.binding;
        ((ApaSwipeToRefresh) binding.swipetorefresh).setRefreshing(false);
    }
}
