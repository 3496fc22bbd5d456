/*
 * Supplies the request parameters that a feed URL carries. It reads them through
 * RequestParam.Loader from a string array resource of the owner's application. Index 0 picks the
 * feed item array, and any other index picks the feed array. An empty array yields no parameters,
 * and an array whose first entry is ALL yields every parameter.
 */
package app.util3;

import android.app.Application;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class FeedUrlParamsSupplier implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final UrlHelper owner;

    public FeedUrlParamsSupplier(UrlHelper authStore, int i) {
        this.index = i;
        this.owner = authStore;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                RequestParam.Loader helper = RequestParam.helper;
                Application application = this.owner.application;
                // This only checks the shared helper for null; fromArrayResource is called
                // statically.
                helper.getClass();
                return RequestParam.Loader.fromArrayResource(application, R.array.feed_item_url_params);
            // Every index other than 0 takes this branch.
            default:
                RequestParam.Loader helper2 = RequestParam.helper;
                Application application2 = this.owner.application;
                helper2.getClass();
                return RequestParam.Loader.fromArrayResource(application2, R.array.feed_url_params);
        }
    }
}
