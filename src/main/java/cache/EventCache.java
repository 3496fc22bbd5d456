package cache;

import java.util.Map;

import cache.a_2;
import cache.b_2;

import app.store.i_2;

/**
 * Storage for event maps keyed by a_2. Each map is saved with a timestamp. deleteOlderThan takes a
 * cutoff timestamp.
 */
public interface EventCache {
    void deleteOlderThan(long timestamp);

    void clear();

    long getCount();

    b_2 loadEvents(a_2 cacheKey);

    void save(a_2 cacheKey, i_2 value, Map events, long timestamp);

    boolean remove2(a_2 cacheKey);
}
