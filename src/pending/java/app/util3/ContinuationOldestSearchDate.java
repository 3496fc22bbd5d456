/*
 * Resumption frame for DateUtil.getOldestSearchDate. The flag field is left for that method, while
 * invokeSuspend records the resumed value.
 */
package app.util3;

import coroutines.ContinuationFrame;

public final class ContinuationOldestSearchDate extends ContinuationFrame {
    public final DateUtil owner;
    public boolean flag;
    public Object result;
    public int label;

    public ContinuationOldestSearchDate(DateUtil dateUtil, ContinuationFrame continuation) {
        super(continuation);
        this.owner = dateUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The false argument is a placeholder; this flagged frame continues the suspended call.
        return owner.getOldestSearchDate(false, this);
    }
}
