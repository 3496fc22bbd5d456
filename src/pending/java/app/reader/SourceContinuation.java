/*
 * Suspension frame for NewsWidgetUpdater.updateNewsItems. It offers fields for a ChannelItem, a
 * Result source and an index. Resuming it sets the top bit of label and calls updateNewsItems with
 * 0, null and this object.
 */
package app.reader;

import app.bookmark.Result;
import app.channels.ChannelItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public ChannelItem items;
    public int label;
    public Object result;
    public Result source;
    public final NewsWidgetUpdater this$0;
    public int index;

    public SourceContinuation(NewsWidgetUpdater newsWidgetUpdater, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = newsWidgetUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateNewsItems(0, null, this);
    }
}
