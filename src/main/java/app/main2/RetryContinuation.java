/*
 * Keeps the state of MainDrawerHelper.checkAutomaticDeletionGuidance across suspension. On resume
 * it stores the value, sets the sign bit of attempt, and calls the method again with itself.
 */
package app.main2;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int counter;
    public Object result;
    public int attempt;
    public final MainDrawerHelper owner;

    public RetryContinuation(MainDrawerHelper mainDrawerHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainDrawerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.attempt |= Integer.MIN_VALUE;
        // The helper reads the counter and stored result from this object to continue.
        return this.owner.checkAutomaticDeletionGuidance(this);
    }
}
