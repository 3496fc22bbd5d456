/*
 * Suspension frame for NewsWidgetUpdater.refreshWidget. Besides the label and the last result, it
 * has index and iterator fields that refreshWidget can hold across a suspension, and resuming it
 * calls refreshWidget again with this object.
 */
package app.reader;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public int index;
    public Iterator iterator;
    public int label;
    public Object result;
    public final NewsWidgetUpdater this$0;

    public IteratorContinuation(NewsWidgetUpdater newsWidgetUpdater, ContinuationImpl completion) {
        super(completion);
        this.this$0 = newsWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshWidget(this);
    }
}
