package app.livecontent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class LiveContentContinuation extends ContinuationImpl {
    public WebContentCoroutine stateHolder;
    public Mutex dataSource;
    public int savedInt;
    public int label;
    public Object result;
    public final LiveContentFragment owner;

    public LiveContentContinuation(LiveContentFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume result, sets the sign bit of label, then re-enters withLock() with a
        // null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.withLock(null, this);
    }
}
