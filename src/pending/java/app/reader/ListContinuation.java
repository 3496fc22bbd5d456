/*
 * Suspension frame for NewsWidgetUpdater.refreshChannel. It offers fields for a source updater, a
 * ChannelItem, an index and a count. Resuming it sets the top bit of label and calls
 * refreshChannel with 0 as the first argument and this object.
 */
package app.reader;

import app.channels.ChannelItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public NewsWidgetUpdater source;
    public ChannelItem items;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final NewsWidgetUpdater this$0;

    public ListContinuation(NewsWidgetUpdater newsWidgetUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = newsWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshChannel(0, this);
    }
}
