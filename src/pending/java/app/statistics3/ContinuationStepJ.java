/*
 * Suspension record for StatisticsManager.fetchArticleDetails, keeping its article holder, news
 * item, voucher text and character count between steps. On resume it stores the result and calls
 * fetchArticleDetails again with null arguments and itself as continuation.
 */
package app.statistics3;

import coroutines.BaseContinuation;

import app.issue2.NewsItem;

import bb.StatsWrapper;

public final class ContinuationStepJ extends BaseContinuation {
    public StatsWrapper articleHolder;
    public Object result;
    public final StatisticsManager manager;
    public NewsItem voucherString;
    public String voucherText;
    public int voucherType;
    public int characterCount;

    public ContinuationStepJ(StatisticsManager statisticsManager, BaseContinuation completion) {
        super(completion);
        this.manager = statisticsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.voucherType |= Integer.MIN_VALUE;
        return this.manager.fetchArticleDetails(null, null, null, this);
    }
}
