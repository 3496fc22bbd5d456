/*
 * Immutable pair of a SwitchingProvider and an int index, both set once in the constructor.
 */
package app.di;

public final class IndexedHolder {

    public final int index;

    public final SwitchingProvider holder;

             /**
              * The holder comes first in the argument list and the index second.
              */
             public IndexedHolder(SwitchingProvider holder,int i) {
        this.index = i;
        this.holder = holder;
    }
}
