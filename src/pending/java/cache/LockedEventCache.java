/*
 * Removes one key from both a persistent EventCache and the LinkedHashMap held by a v_2, guarded
 * by a single lock object.
 */
package cache;

import java.util.LinkedHashMap;

import cache.a_2;

import billing2.v_2;

public final class LockedEventCache {
    public final v_2 cache;
    public final EventCache store;
    public final Object lock;

    public LockedEventCache(EventCache store, v_2 cache) {
        this.store = store;
        this.cache = cache;
        this.lock = new Object();
    }

    public final void removeEvent(a_2 cacheKey) {
        // Both removals happen while holding lock, so code synchronising on the same object never
        // sees one removal done without the other.
        synchronized (this.lock) {
            this.store.remove2(cacheKey);
            ((LinkedHashMap) this.cache.v).remove(cacheKey);
        }
    }
}
