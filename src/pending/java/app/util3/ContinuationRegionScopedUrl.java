package app.util3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for AuthStore.getRegionScopedUrl; it holds the label and result between suspensions.
 */
public final class ContinuationRegionScopedUrl extends ContinuationImpl {
    public final UrlHelper owner;
    public Object result;
    public int label;

    public ContinuationRegionScopedUrl(UrlHelper authStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The owner resumes from the label and result held here.
        return owner.getRegionScopedUrl(null, this);
    }
}
