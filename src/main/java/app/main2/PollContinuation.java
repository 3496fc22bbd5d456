/*
 * Keeps the state of MainDrawerHelper.showMessageDialogs across suspension. On resume it stores
 * the value, marks stateBits, and calls showMessageDialogs again with itself.
 */
package app.main2;

public final class PollContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateBits;
    public final MainDrawerHelper owner;

    public PollContinuation(MainDrawerHelper mainDrawerHelper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainDrawerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.stateBits |= Integer.MIN_VALUE;
        // Passing this continuation lets showMessageDialogs resume from its saved point.
        return this.owner.showMessageDialogs(this);
    }
}
