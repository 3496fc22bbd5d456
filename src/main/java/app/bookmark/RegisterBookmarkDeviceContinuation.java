/*
 * Carries the suspended state of registerBookmarkDevice: holder and input persist across the
 * suspension along with result and the step label.
 */
package app.bookmark;

public final class RegisterBookmarkDeviceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuccessResult holder;
    public Object result;
    public final BookmarkHelper service;
    public int step;
    public kotlin.coroutines.jvm.internal.SuspendLambda input;

    public RegisterBookmarkDeviceContinuation(BookmarkHelper service, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.step |= Integer.MIN_VALUE;
        // Passes null for both arguments, so any argument values needed after resumption must come
        // from this object's fields.
        return service.registerBookmarkDevice(null, null, this);
    }
}
