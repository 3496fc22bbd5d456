package cache;

import java.util.Map;

import coil3.memory.MemoryCache.Key;
import coil3.memory.MemoryCache.Value;

import coil3.Image;

/**
 * Storage for event maps keyed by Key. Each map is saved with a timestamp. deleteOlderThan takes a
 * cutoff timestamp.
 */
public interface EventCache {
    void deleteOlderThan(long timestamp);

    void clear();

    long getCount();

    Value loadEvents(Key cacheKey);

    void save(Key cacheKey, Image value, Map events, long timestamp);

    boolean remove2(Key cacheKey);
}
