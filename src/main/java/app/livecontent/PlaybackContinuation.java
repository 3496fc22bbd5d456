/*
 * Resumes LiveContentPresenter.loadLiveContent after a suspension. invokeSuspend stores the
 * resumed value, sets the sign bit of label and calls loadLiveContent again with this same
 * continuation.
 */
package app.livecontent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for loadLiveContent().
 */

public final class PlaybackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LiveContentPresenter owner;

    public PlaybackContinuation(LiveContentPresenter owner,
                         ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLiveContent(this);
    }

}
