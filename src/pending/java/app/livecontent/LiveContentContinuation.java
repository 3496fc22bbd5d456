/*
 * Resumes LiveContentFragment.withLock after a suspension. invokeSuspend stores the resumed value,
 * sets label's sign bit and calls withLock with a null first argument and this same continuation.
 */
package app.livecontent;

import jp.c_2;

import lq.a_2;

public final class LiveContentContinuation extends c_2 {
    public WebContentCoroutine stateHolder;
    public a_2 dataSource;
    public int savedInt;
    public int label;
    public Object result;
    public final LiveContentFragment owner;

    public LiveContentContinuation(LiveContentFragment owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.withLock(null, this);
    }
}
