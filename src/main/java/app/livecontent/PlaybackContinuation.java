package app.livecontent;

import jp.c_2;

/**
 * Continuation for loadLiveContent().
 */

public final class PlaybackContinuation extends c_2 {
    public Object result;
    public int label;
    public final LiveContentPresenter owner;

    public PlaybackContinuation(LiveContentPresenter owner,
                         c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters loadLiveContent() with this continuation,
        // which holds the resume result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadLiveContent(this);
    }

}
