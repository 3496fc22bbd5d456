/*
 * The only logic is in invokeSuspend. It stores the resumed value in result, marks stateBits, and
 * calls loadLists again with this object, passing null, null, 0 and false for the other arguments.
 */
package app.dorlanor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Suspend state for DorlaNorViewModel.loadLists; the fields keep its locals alive across
 * suspension points.
 */
public final class ListLoadContinuation extends jp.c_2 {
    public int count;
    public String currentKey;
    public boolean hasMore;
    public int index;
    public Collection items;
    public Iterator iterator;
    public Collection collection;
    public int limit;
    public String key;
    public String cachedKey;
    public int offset;
    public List pendingItems;
    public final DorlaNorViewModel owner;
    public Object result;
    /**
     * OR-ing with Integer.MIN_VALUE sets only bit 31, so 2 becomes 0x80000002 and the lower bits
     * survive.
     */
    public int stateBits;
    public boolean loading;

    public ListLoadContinuation(DorlaNorViewModel owner, jp.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        result = p1;
        stateBits |= Integer.MIN_VALUE;
        return DorlaNorViewModel.loadLists(owner, null, null, 0, false, this);
    }
}
