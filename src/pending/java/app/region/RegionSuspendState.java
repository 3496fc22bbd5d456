/*
 * Continuation state for loading regions: on resume it stores the incoming value, marks stateBits
 * and calls owner.loadRegions with itself, so the load continues where it suspended.
 */
package app.region;

import jp.c_2;

public final class RegionSuspendState extends c_2 {

    public final AuthClickListener owner;
    public Object result;
    public int stateBits;

    public RegionSuspendState(AuthClickListener owner, c_2 completion) {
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
