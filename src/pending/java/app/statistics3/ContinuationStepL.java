/*
 * Suspension record for StatisticsManager.mergeRemoteInfo holding the article holder, cart file
 * name, page, client id and gdprString between steps. On resume it saves the result, sets the top
 * bit of version and calls mergeRemoteInfo with four nulls and itself.
 */
package app.statistics3;

import coroutines.BaseContinuation;

import app.issue2.Page;

import bb.StatsWrapper;

public final class ContinuationStepL extends BaseContinuation {
    public StatsWrapper articleHolder;
    public String cartFileName;
    public Page carrier;
    public String clientID;
    public String gdprString;
    public Object result;
    public final StatisticsManager manager;
    public int version;

    public ContinuationStepL(StatisticsManager statisticsManager, BaseContinuation completion) {
        super(completion);
        this.manager = statisticsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.version |= Integer.MIN_VALUE;
        return this.manager.mergeRemoteInfo(null, null, null, null, this);
    }
}
