package cache;

import java.util.Map;

import app.store.i_2;

/**
 * Holds a key, its event map and a timestamp. The map is stored as given, not copied.
 */
public final class CacheSnapshot {
    public final i_2 key;
    public final Map events;
    public final long timestamp;

    public CacheSnapshot(i_2 key, Map events, long timestamp) {
        this.key = key;
        this.events = events;
        this.timestamp = timestamp;
    }
}
