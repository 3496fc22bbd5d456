/*
 * Continuation state for region selection: on resume it stores the incoming value, sets the top
 * bit of stateBits and calls owner.selectRegion again with itself, so that call continues from the
 * saved state.
 */
package app.region;

import model.Region;

import bookmark.Result;

import jp.c_2;

public final class RegionLoadState extends c_2 {
    public RegionLoadState(AuthClickListener owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final AuthClickListener owner;

    public Object result;
    public int stateBits;

    public Region region;
    public Result store;

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // flags the state machine as resumed
        stateBits |= Integer.MIN_VALUE;

        return owner.selectRegion(null, this);
    }
}
