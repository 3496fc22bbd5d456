/*
 * Carries the state for resuming NewsTickerItemParser.parseItems. On resumption it stores the
 * resumed value, sets the sign bit of label and calls parseItems again, passing null and itself as
 * continuation.
 */
package app.newsticker;

import app.model.ChannelItem;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public ChannelItem L$0;
    public Object result;
    public int label;
    public final NewsTickerItemParser viewModel;

    public LoadStateContinuation(NewsTickerItemParser newsTickerItemParser, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = newsTickerItemParser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.parseItems(null, this);
    }
}
