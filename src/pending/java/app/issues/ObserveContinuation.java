/*
 * Continuation for a suspending call on flow. invokeSuspend stores the resumed result, sets the
 * sign bit of state, and calls flow.b again with null and itself.
 */
package app.issues;

public final class ObserveContinuation extends jp.c_2 {

    public final androidx.lifecycle.i_2 flow;

    public LogoutEvent event;
    public Object result;
    public int state;

    public ObserveContinuation(androidx.lifecycle.i_2 handler, hp.c_2 continuation) {
        super(continuation);
        this.flow = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resumed call for the suspend state machine.
        this.state |= 0x80000000;
        return this.flow.b(null, this);
    }
}
