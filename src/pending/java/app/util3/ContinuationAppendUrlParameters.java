package app.util3;

import app.model2.Device;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/**
 * Frame for AuthStore.appendUrlParameters; url, params, device and restoreState keep values across
 * a suspension.
 */
public final class ContinuationAppendUrlParameters extends ContinuationImpl {
    public final UrlHelper owner;
    public List params;
    public Device device;
    public boolean restoreState;
    public Object result;
    public int label;
    public String url;

    public ContinuationAppendUrlParameters(UrlHelper authStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The owner resumes from the state held in this frame.
        return owner.appendUrlParameters(null, false, null, this);
    }
}
