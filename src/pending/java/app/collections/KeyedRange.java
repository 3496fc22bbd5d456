/*
 * Pairs a NodeStore, a start index and a KeyIndexPair as a value object. Two instances are equal
 * only when all three match, and the hash folds them as 31*(31*start+ownerHash)+keyHash.
 */
package app.collections;

import java.util.Iterator;

public final class KeyedRange implements n1.c_2, Iterable, sp.a_2{

    public final NodeStore owner;
    public final KeyIndexPair keyRange;
    public final int startIndex;

    public KeyedRange(NodeStore owner, int startIndex, IteratorScope scope, KeyIndexPair keyRange){
        this.owner = owner;
        this.startIndex = startIndex;
        this.keyRange = keyRange;
    }

    @Override
    public
    int hashCode(){
        return 31 * (31 * startIndex + owner.hashCode()) + keyRange.hashCode();
    }

    @Override
    public
    boolean equals(Object object){
        if(object instanceof KeyedRange){
            KeyedRange other = (KeyedRange) object;
            return other.startIndex == startIndex
                   && other.owner.equals(owner)
                   && other.keyRange.equals(keyRange);
        }
        return false;
    }

    @Override
    public
    Iterator iterator(){
        // Each call builds a new SequenceIterator, so separate iterations never share a position.
        return new SequenceIterator(owner, startIndex, null, keyRange);
    }
}
