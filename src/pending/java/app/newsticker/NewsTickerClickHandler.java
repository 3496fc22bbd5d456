/*
 * Provides one function object whose kind picks between two click actions on a news ticker
 * fragment; both return z_2.a. Kind 0 takes an article, stores it as the fragment's pendingItem
 * and passes a NewsTickerItemLambda to d0_2.y. Any other kind takes a URL string and first offers
 * it to the URL helper's general in-app browser actions. Only when that returns false does it open
 * the URL as an internal link, passing the URL of the feed at the fragment's position.
 */
package app.newsticker;

import android.content.Context;

import androidx.lifecycle.q0_2;

import app.coroutines2.d0_2;

import dp.z_2;

import java.lang.ref.WeakReference;

import app.model.ChannelItem;
import app.model.NewsTickerArticle;
import app.util3.UrlHelper;

public final class NewsTickerClickHandler implements rp.l_2 {
    public final int kind;
    public final NewsTickerItemFragment fragment;

    public NewsTickerClickHandler(NewsTickerItemFragment newsTickerItemFragment, int i) {
        this.kind = i;
        this.fragment = newsTickerItemFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        NewsTickerItemFragment fragment = this.fragment;
        z_2 unit = z_2.a;
        switch (i) {
            case 0:
                NewsTickerArticle newsItem = (NewsTickerArticle) obj;
                int defaultIndex = NewsTickerItemFragment.DEFAULT_INDEX;
                // pendingItem is assigned before the launch call, so it already holds this article
                // when the lambda is handed over.
                fragment.pendingItem = newsItem;
                d0_2.y(q0_2.g(fragment), null, null, new NewsTickerItemLambda(fragment, newsItem, null, 1), 3);
                return unit;
            default:
                String newsUrl = (String) obj;
                int defaultIndex2 = NewsTickerItemFragment.DEFAULT_INDEX;
                // The fragment is passed through a WeakReference, so the helper's reference alone
                // does not keep it alive.
                if (fragment.getUrlHelper().handleGeneralInAppBrowserActions(fragment.getActivityContext(), new WeakReference<>(fragment), newsUrl, false)) {
                    ss.d_2.a.a("NewsTicker -> openNewsTickerItem: valid mps-action for: ".concat(newsUrl));
                } else {
                    ss.d_2.a.a("NewsTicker -> openNewsTickerItem: openInternalUrlInInAppBrowser: ".concat(newsUrl));
                    UrlHelper urlHelper = fragment.getUrlHelper();
                    Context appContext = fragment.getAppContext();
                    // fragment.position must be a valid index into the view model's items, or get
                    // throws.
                    ChannelItem feed = (ChannelItem) fragment.getViewModel().items.get(fragment.position);
                    UrlHelper.openInternalUrlInAppBrowser$default(urlHelper, appContext, newsUrl, false, false, feed.url, null, 40);
                }
                return unit;
        }
    }
}
