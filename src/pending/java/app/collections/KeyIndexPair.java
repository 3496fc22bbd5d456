/*
 * A key pairing a nested key with an index. Equality needs both to match, the hash is index*31
 * plus the nested key's hash, and hashCode throws when the key is null.
 */
package app.collections;

import keys.ActionBarHelper;

public final class KeyIndexPair extends ActionBarHelper{

    public final int index;
    public final ActionBarHelper key;

    public KeyIndexPair(ActionBarHelper k, int i){
        key = k;
        index = i;
    }

    @Override
    public
    int hashCode(){
        return index * 31 + key.hashCode();
    }

    @Override
    public
    boolean equals(Object object){
        if(object instanceof KeyIndexPair){
            KeyIndexPair pair = (KeyIndexPair) object;
            return pair.key.equals(key)
                       && pair.index == index;
        }
        return false;
    }
}
