/*
 * Immutable record holding a WeakReference, an untyped map of entries and a timestamp, each stored
 * exactly as passed to the constructor.
 */
package cache;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheEntry {
    public final WeakReference reference;
    public final Map entries;
    public final long timestamp;

    public WeakCacheEntry(WeakReference reference, Map entries, long timestamp) {
        this.reference = reference;
        this.entries = entries;
        this.timestamp = timestamp;
    }
}
