/*
 * Suspension record for StatisticsManager.loadIssueStats, keeping the article holder, issue name
 * and updated holder between steps; on resume it stores the result, sets the top bit of label and
 * re-enters loadIssueStats with itself.
 */
package app.statistics3;

import coroutines.BaseContinuation;

import bb.StatsWrapper;

public final class ContinuationStepK extends BaseContinuation {
    public StatsWrapper articleHolder;
    public String issueName;
    public final StatisticsManager manager;
    public StatsWrapper updatedHolder;
    public Object result;
    public int label;

    public ContinuationStepK(StatisticsManager statisticsManager, BaseContinuation completion) {
        super(completion);
        this.manager = statisticsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadIssueStats(null, null, this);
    }
}
