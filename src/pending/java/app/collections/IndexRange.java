/*
 * Points at one group in a NodeStore by index and records the store's modCount; iterating it walks
 * that group's children.
 */
package app.collections;

import java.util.Iterator;

public final class IndexRange implements n1.c_2, Iterable, sp.a_2{

    public final NodeStore owner;
    public final int index;
    public final int expectedVersion;

    public IndexRange(NodeStore node, int current, int version){
        owner = node;
        index = current;
        expectedVersion = version;
    }

    @Override
    public
    int hashCode(){
        return owner.hashCode() * 31 + index;
    }

    @Override
    public
    boolean equals(Object object){
        if(object instanceof IndexRange){
            IndexRange other = (IndexRange) object;
            return other.index == index
                   && other.expectedVersion == expectedVersion
                   && other.owner.equals(owner);
        }
        return false;
    }

    @Override
    public
    Iterator iterator(){
        var o = owner;
        if(o.modCount != expectedVersion) ModCountGuard.throwConcurrentModification();
        int idx = index;
        o.checkIndex(idx);
        // The slot at idx*5+3 holds the group's size counting itself, so the children span idx+1
        // up to idx+size exclusive; e.g. index 2 with size 4 visits 3, 4 and 5.
        return new NodeIterator(o, idx + 1, idx + o.data[idx * 5+3]);
    }
}
