/*
 * Suspension frame for NewsWidgetUpdater.shouldUpdate: it stores a label, a boolean flag and the
 * last result, and resuming it calls shouldUpdate again with this same object.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchItemsContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public Object result;
    public final NewsWidgetUpdater this$0;

    public FetchItemsContinuation(NewsWidgetUpdater newsWidgetUpdater, ContinuationImpl completion) {
        super(completion);
        this.this$0 = newsWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the top bit and leaves the lower 31 bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldUpdate(this);
    }
}
