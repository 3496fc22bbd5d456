/*
 * Holds the suspended state of NewsTickerItemParser.refreshItem. Resuming stores the result, sets
 * the sign bit of label to mark a resumed call, and calls refreshItem again with this continuation
 * so it can carry on where it stopped.
 */
package app.newsticker;

import app.model.NewsTickerArticle;

public final class NewsTickerLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NewsTickerArticle article;
    public boolean started;
    public Object result;
    public int label;
    public final NewsTickerItemParser repository;

    public NewsTickerLoadContinuation(NewsTickerItemParser newsTickerItemParser, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = newsTickerItemParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshItem(null, false, this);
    }
}
