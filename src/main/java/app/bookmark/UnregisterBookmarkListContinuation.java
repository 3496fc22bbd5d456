/*
 * Carries the state of unregisterBookmarkList across a suspension: holder, the resumed result and
 * the step label.
 */
package app.bookmark;

public final class UnregisterBookmarkListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuccessResult holder;
    public Object result;
    public final BookmarkHelper service;
    public int step;

    public UnregisterBookmarkListContinuation(BookmarkHelper service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets the top bit of step and leaves the low bits, so the
        // re-entered method can tell a resumption from a first call.
        this.step |= Integer.MIN_VALUE;
        return service.unregisterBookmarkList(null, this);
    }
}
