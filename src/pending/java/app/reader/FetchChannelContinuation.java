/*
 * Suspension frame for NewsWidgetUpdater.buildInitialText: it stores a label and the last result,
 * and resuming it calls buildInitialText again with this object.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchChannelContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NewsWidgetUpdater this$0;

    public FetchChannelContinuation(NewsWidgetUpdater newsWidgetUpdater, ContinuationImpl completion) {
        super(completion);
        this.this$0 = newsWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label leaves its lower 31 bits unchanged; for example, label 1
        // becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildInitialText(this);
    }
}
