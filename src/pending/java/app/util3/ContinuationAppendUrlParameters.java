/*
 * Resumption frame for AuthStore.appendUrlParameters. invokeSuspend stores the value the suspended
 * call resumed with and re-enters that method with this frame. The params, device, restoreState
 * and url fields are not touched here and are left for that method.
 */
package app.util3;

import app.model2.Device;
import coroutines.ContinuationFrame;

import java.util.List;

public final class ContinuationAppendUrlParameters extends ContinuationFrame {
    public final AuthStore owner;
    public List params;
    public Device device;
    public boolean restoreState;
    public Object result;
    public int label;
    public String url;

    public ContinuationAppendUrlParameters(AuthStore authStore, ContinuationFrame continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null and false arguments are fixed placeholders; this frame, with its flagged label,
        // carries the call forward.
        return owner.appendUrlParameters(null, false, null, this);
    }
}
