/*
 * A key wrapping one int; two instances are equal exactly when their ints match, and the hash is
 * that int times 31.
 */
package app.collections;

import keys.ActionBarHelper;

public
final class IntKey extends ActionBarHelper{

    public final int key;

    public IntKey(int key){
        this.key = key;
    }

    @Override
    public
    int hashCode(){
        return key * 31;
    }

    @Override
    public
    boolean equals(Object object){
        return object instanceof IntKey && ((IntKey) object).key == key;
    }
}
