/*
 * Suspension record for StatisticsManager.updateStats holding the article holder; resuming stores
 * the result, sets the top bit of label and re-enters updateStats with three nulls and itself as
 * continuation.
 */
package app.statistics3;

import coroutines.BaseContinuation;

import bb.StatsWrapper;

public final class ContinuationStepN extends BaseContinuation {
    public StatsWrapper articleHolder;
    public Object result;
    public final StatisticsManager manager;
    public int label;

    public ContinuationStepN(StatisticsManager statisticsManager, BaseContinuation completion) {
        super(completion);
        this.manager = statisticsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateStats(null, null, null, this);
    }
}
