package app.util3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for AuthStore.getVoucherAuthUrlWithCode; code keeps its value across a suspension.
 */
public final class ContinuationVoucherAuthUrl extends ContinuationImpl {
    public String code;
    public final UrlHelper owner;
    public Object result;
    public int label;

    public ContinuationVoucherAuthUrl(UrlHelper authStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The owner resumes from the state held in this frame.
        return owner.getVoucherAuthUrlWithCode(null, this);
    }
}
