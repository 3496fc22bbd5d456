/*
 * One-argument callback with two modes. Built from a PlaybackStateHolder and an index (kind 0), it
 * finds the entry in holder.listState.g().k whose field a equals index and, if one is found,
 * stores that entry in selectedItem and the index in selectedIndex. Built from an index and a
 * Collection (kind 1), it inserts the collection into the List argument at index and returns the
 * Boolean from List.addAll.
 */
package app.dorlanor;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.playback.PlaybackStateHolder;

public final class SelectPageAction implements rp.l_2 {
    public final int kind;
    public final int index;
    public final Object target;

    public SelectPageAction(PlaybackStateHolder target, int index) {
        kind = 0;
        this.target = target;
        this.index = index;
    }

    public SelectPageAction(int index, Collection target) {
        kind = 1;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                {
                    PlaybackStateHolder holder = (PlaybackStateHolder) this.target;
                    Iterator iterator = ((Iterable) holder.listState.g().k).iterator();
                    int index;
                    Object found;
                    // The loop stops at the first entry whose a equals index, so with duplicates
                    // only the first match is selected. If nothing matches, found ends as null and
                    // neither state is changed.
                    do {
                        boolean hasNext = iterator.hasNext();
                        index = this.index;
                        if (!hasNext) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (((l0.o_2) found).a != index);
                    l0.o_2 itemInfo = (l0.o_2) found;
                    if (itemInfo != null) {
                        holder.selectedItem.setValue(itemInfo);
                        Integer selectedIndex = index;
                        holder.selectedIndex.setValue(selectedIndex);
                    }
                    return dp.z_2.a;
                }
            default:
                {
                    Collection elements = (Collection) this.target;
                    return ((List) argument).addAll(index, elements);
                }
        }
    }
}
