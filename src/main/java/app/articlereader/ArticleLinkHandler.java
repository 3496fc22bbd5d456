/*
 * Sends an analytics event when a link in an article is opened. invoke takes the URL, finds the
 * current news item through the presenter's activity, and reports an internal or external
 * link-open event (chosen by mode) with the item's issue id, the item id and the URL. Nothing is
 * sent when the activity or the current item is null.
 */
package app.articlereader;

import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;

import app.issue2.NewsItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.statistics3.AnalyticsEvent;

import bb.StatsEvent;

public final class ArticleLinkHandler implements Function1 {
    // 0: link opened inside the app, any other value: link opened externally
    public final int mode;
    public final ArticleWebViewClient presenter;

    public ArticleLinkHandler(ArticleWebViewClient presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a String; any other type fails this cast with ClassCastException.
        String url = (String) obj;
        ArticleWebViewClient articleWebViewClient = this.presenter;
        ArticleReaderActivity articleReaderActivity = articleWebViewClient.activity;
        if (articleReaderActivity != null) {
            NewsItem currentNewsItem = articleReaderActivity.getCurrentNewsItem();
            if (currentNewsItem != null) {
                StatsEvent statsEvent = this.mode == 0 ? StatsEvent.ArticleOpenLinkInternal : StatsEvent.ArticleOpenLinkExternal;
                // 188: bit mask of the parameters left at their default values
                articleWebViewClient.getTracker().sendEvent(new AnalyticsEvent(statsEvent, currentNewsItem.getOwningIssueId(), (String) null, (String) null, (String) null, false, currentNewsItem.getId(), (String) null, url));
            }
        }
        // Unit is returned on every path, whether or not an event was sent.
        return Unit.INSTANCE;
    }
}
