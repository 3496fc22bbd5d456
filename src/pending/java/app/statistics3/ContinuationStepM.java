/*
 * Suspension record for StatisticsManager.recordEvent, holding the article holder and voucher
 * between steps; on resume it keeps the result, sets the top bit of label and calls recordEvent
 * with null and itself.
 */
package app.statistics3;

import com.google.android.gms.internal.measurement.e5_2;

import coroutines.BaseContinuation;

import bb.StatsWrapper;

public final class ContinuationStepM extends BaseContinuation {
    public Object result;
    public StatsWrapper articleHolder;
    public final StatisticsManager manager;
    public e5_2 voucher;
    public int label;

    public ContinuationStepM(StatisticsManager statisticsManager, BaseContinuation completion) {
        super(completion);
        this.manager = statisticsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.recordEvent(null, this);
    }
}
