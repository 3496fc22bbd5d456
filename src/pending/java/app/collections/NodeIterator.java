/*
 * Walks sibling groups of a NodeStore from start up to end and yields an IndexRange for each. It
 * captures modCount on creation, checks it on every next, and refuses to start while the store is
 * frozen.
 */
package app.collections;

import java.util.Iterator;

public final class NodeIterator implements Iterator, sp.a_2{

    public final NodeStore owner;
    public final int expectedVersion;
    public final int end;
    public int cursor;

    public NodeIterator(NodeStore owner, int start, int end){
        this.owner = owner;
        this.end = end;
        this.cursor = start;
        this.expectedVersion = owner.modCount;
        if(owner.frozen) ModCountGuard.throwConcurrentModification();
    }

    @Override
    public
    boolean hasNext(){
        return cursor < end;
    }

    @Override
    public
    Object next(){
        var o = owner;
        int version = o.modCount;
        if(version != expectedVersion) ModCountGuard.throwConcurrentModification();
        int current = cursor;
        // Stepping by the size stored at slot 3 skips the whole subtree, so only direct children
        // are visited.
        cursor = current + o.data[current * 5+3];
        return new IndexRange(o, current, expectedVersion);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
