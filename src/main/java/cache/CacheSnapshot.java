/*
 * Immutable holder pairing an Image key with an untyped events map and the long timestamp given at
 * construction.
 */
package cache;

import java.util.Map;

import coil3.Image;

public final class CacheSnapshot {
    public final Image key;
    public final Map events;
    public final long timestamp;

    public CacheSnapshot(Image key, Map events, long timestamp) {
        this.key = key;
        this.events = events;
        this.timestamp = timestamp;
    }
}
