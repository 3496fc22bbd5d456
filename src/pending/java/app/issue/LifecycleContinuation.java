/*
 * Saved state for the owner's method a, keeping a FullyDownloaded event across a suspension.
 */
package app.issue;

import app.event.FullyDownloaded;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LifecycleContinuation extends ContinuationImpl {
    public FullyDownloaded event;
    public Object result;
    public int state;
    public final androidx.lifecycle.i_2 owner;

    public LifecycleContinuation(androidx.lifecycle.i_2 eventHandler, Continuation continuation) {
        super(continuation);
        this.owner = eventHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // After the sign bit is set, the owner's a is re-entered with a null event argument and
        // this continuation.
        return this.owner.a(null, this);
    }
}
