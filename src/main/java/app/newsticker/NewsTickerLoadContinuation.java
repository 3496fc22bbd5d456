package app.newsticker;

import app.model.NewsTickerArticle;

/**
 * Holds the suspended state of NewsTickerItemParser.refreshItem between resumptions.
 */
public final class NewsTickerLoadContinuation extends jp.c_2 {
    public NewsTickerArticle article;
    public boolean started;
    public Object result;
    public int label;
    public final NewsTickerItemParser repository;

    public NewsTickerLoadContinuation(NewsTickerItemParser newsTickerItemParser, jp.c_2 continuation) {
        super(continuation);
        this.repository = newsTickerItemParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resumption with result.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshItem(null, false, this);
    }
}
