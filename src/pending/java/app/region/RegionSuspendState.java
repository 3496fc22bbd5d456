package app.region;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for loadRegions. Resuming keeps the result and calls loadRegions again with this
 * same object.
 */
public final class RegionSuspendState extends ContinuationImpl {

    public final AuthClickListener owner;
    public Object result;
    public int stateBits;

    public RegionSuspendState(AuthClickListener owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // flags the state machine as resumed
        stateBits |= Integer.MIN_VALUE;
        return owner.loadRegions(this);
    }
}
